// Stand-in for a download library's request builder: the address and where the file goes.
package downloadrequest;

public final class RequestBuilder {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public RequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}

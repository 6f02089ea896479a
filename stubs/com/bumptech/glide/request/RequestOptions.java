// Stand-in for Glide's RequestOptions (image loading library): the code sets no option on it.
package com.bumptech.glide.request;

public class RequestOptions {
}

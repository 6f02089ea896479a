// Stand-in for the consent service (Google UMP): the form load success listener.
package b9;

import l7.o_2;

public interface h_2 {
    void g(o_2 form);
}

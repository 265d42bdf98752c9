// Stand-in for the callback of the HTTP library the garleno ad SDK uses (not served).
package b.a.a.a;

public interface b_2<T> {

    /** The request failed. */
    boolean a(e_2 error);

    /** The request answered with a body. */
    boolean a(h<T> response);
}

/*
 * Adds to k a text form of its two floats, as in "x:1.5 y:2.0".
 */
package a.c.c.a;

public class i extends k {

    public i(float x, float y) {
        super(x, y);
    }

    public String b() {
        return "x:" + x + " y:" + y;
    }
}

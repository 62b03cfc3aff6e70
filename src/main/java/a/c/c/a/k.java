/*
 * Holds a pair of floats, x and y, set once and then readable by subclasses.
 */
package a.c.c.a;

public class k {

    protected final float x;
    protected final float y;

    public k(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

package unnamed;

import java.util.List;

/** The reader's functionality settings under their short names, as the core-facing code copies them. */
public class ScannerConfigBase {
    public boolean a;
    public Object b;
    public Object c;
    public boolean d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public boolean i;
    public Object j;
    public Object k;
    public Object l;
    public boolean m;
    public int n;
    public Integer o;
    public Integer p;
    public Object q;
    public float r;
    public Integer s;
    /**
     * Seconds that the mDL screen waits for the holder and a BLE connection waits to be made
     * (timeoutSeconds); nothing sets it, so it keeps the 10 s the mDL BLE commands wait too.
     */
    public double timeoutSeconds = 10;
    public Object u;
    public int v;
    public List w;
    public int x;
    public Object y;

    public void a(boolean useAuthenticator) {
        this.i = useAuthenticator;
    }
}

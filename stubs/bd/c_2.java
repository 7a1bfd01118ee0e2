package bd;

/**
 * Stand-in for the R8-renamed user type of the Marfeel Compass SDK (bd.c_2, not served): the kind
 * of reader Compass reports. a_2.b is an anonymous reader, c_3.b a logged-in reader and b_2 a
 * custom type given by its number. Only the members the app calls.
 */
public abstract class c_2 {
    /** The number Compass reports for this type: 1 anonymous, 2 logged in, custom as given. */
    public final int a;

    c_2(int numericValue) {
        this.a = numericValue;
    }

    /** An anonymous reader. */
    public static final class a_2 extends c_2 {
        public static final a_2 b = new a_2();

        private a_2() {
            super(1);
        }
    }

    /** A logged-in reader. */
    public static final class c_3 extends c_2 {
        public static final c_3 b = new c_3();

        private c_3() {
            super(2);
        }
    }

    /** A custom reader type, identified by its number. */
    public static final class b_2 extends c_2 {
        public b_2(int numericValue) {
            super(numericValue);
        }
    }
}

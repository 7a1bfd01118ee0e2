/*
 * Holds four values fixed at construction and compares, hashes and prints them member by member in
 * order; any member may be null.
 */
package app.util;

/**
 * An immutable group of four values, like kotlin.Triple with a fourth member.
 */
public final class Quadruple<A, B, C, D> {
    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    public Quadruple(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type arguments are erased, so a Quadruple of other element types can still be equal when
        // its members are equal.
        if (!(other instanceof Quadruple)) {
            return false;
        }
        Quadruple<?, ?, ?, ?> that = (Quadruple<?, ?, ?, ?>) other;
        return java.util.Objects.equals(first, that.first) && java.util.Objects.equals(second, that.second)
                && java.util.Objects.equals(third, that.third) && java.util.Objects.equals(fourth, that.fourth);
    }

    @Override
    public int hashCode() {
        // Objects.hash over all four members keeps equal quadruples with equal hashes, as equals
        // requires.
        return java.util.Objects.hash(first, second, third, fourth);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ", " + third + ", " + fourth + ")";
    }
}

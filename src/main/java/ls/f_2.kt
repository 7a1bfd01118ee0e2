/*
 * A zero-argument lambda that, each time it is invoked, builds a fresh list of q0_2 objects, one
 * per constructor of the class returned by the typeAlias's q(). Each one's parameter types, return
 * type and receivers pass through a substitutor made from typeAlias.R(). A constructor is left out
 * when the substitutor, the substituted constructor or the substituted value parameters come back
 * null. The list may therefore be shorter than the class's constructor list, or empty. Nothing is
 * cached between calls.
 */
package ls

import `is`.a0_2
import js.h_2
import kotlin.jvm.internal.Lambda
import yt.o1
import yt.t1_2

class f_2(
    @JvmField val b: g_2,
) : Lambda<List<q0_2>>(0), () -> List<q0_2> {

    override fun invoke(): List<q0_2> {
        // The cast throws ClassCastException if b is not a wt.o_2.
        val typeAlias = b as wt.o_2
        // No class from q() means there are no constructors to map, so an empty list is returned.
        val classDescriptor = typeAlias.q() ?: return emptyList()

        val constructors = ArrayList<q0_2>()
        for (constructor in classDescriptor.constructors) {
            val substitutor = if (typeAlias.q() == null) null else o1.d(typeAlias.R())

            // Constructors that cannot be substituted are skipped
            var descriptor: q0_2? = null
            if (substitutor != null) {
                val substitutedConstructor = constructor.c(substitutor)
                if (substitutedConstructor != null) {
                    // The new q0_2 is built from b.f, b itself, the substituted constructor, null,
                    // the constructor's own annotations and kind, and b.source.
                    val newDescriptor = q0_2(
                        b.f,
                        b,
                        substitutedConstructor,
                        null,
                        constructor.annotations,
                        constructor.kind,
                        b.source
                    )
                    // A null result here drops the constructor.
                    val substitutedValueParameters =
                        v.J0(newDescriptor, constructor.g(), substitutor, false, false, null)
                    if (substitutedValueParameters != null) {
                        // The return type joins the substituted constructor's return type with
                        // typeAlias.r() through yt.p0_2.d.
                        val returnType = yt.p0_2.d(
                            ad.d_2.y(substitutedConstructor.returnType.M0()),
                            typeAlias.r()
                        )

                        val dispatchReceiver = constructor.b0()
                        // Only constructors with a b0() get a dispatch receiver; its type is
                        // substituted invariantly and attached to newDescriptor.
                        val dispatchReceiverParameter = if (dispatchReceiver != null) {
                            kt.i_2.h(
                                newDescriptor,
                                substitutor.i(dispatchReceiver.type, t1_2.INVARIANT),
                                h_2.a_2.b
                            )
                        } else {
                            null
                        }

                        val contextClassDescriptor = typeAlias.q()
                        val contextReceiverParameters = if (contextClassDescriptor != null) {
                            // Each context receiver keeps its index through ht.g_2.a(index) and
                            // has its type substituted invariantly. The cast throws if a
                            // parameter's value is not an ImplicitContextReceiver.
                            constructor.contextReceiverParameters.mapIndexed { index, parameter ->
                                val type = substitutor.i(parameter.type, t1_2.INVARIANT)
                                val receiver = (parameter.value as st.ImplicitContextReceiver).a()
                                m0_2(
                                    contextClassDescriptor,
                                    st.b_2(contextClassDescriptor, type, receiver),
                                    h_2.a_2.b,
                                    ht.g_2.a(index)
                                )
                            }
                        } else {
                            emptyList()
                        }

                        // K0 completes the object with no extension receiver, b.t(), the mapped
                        // parameters and return type, a0_2.FINAL and b.g.
                        newDescriptor.K0(
                            dispatchReceiverParameter,
                            null,
                            contextReceiverParameters,
                            b.t(),
                            substitutedValueParameters,
                            returnType,
                            a0_2.FINAL,
                            b.g
                        )
                        // descriptor is set only after every step succeeds, so a partly built
                        // object is never added.
                        descriptor = newDescriptor
                    }
                }
            }

            if (descriptor != null) {
                constructors.add(descriptor)
            }
        }
        return constructors
    }
}

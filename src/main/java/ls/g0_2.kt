/*
 * Abstract base that holds a qualified name inside a module. It exposes that name, narrows its
 * container to ModuleDescriptor, hands visitors to h, and prints a label fixed at construction.
 */
package ls

import `is`.ModuleDescriptor
import `is`.f0_2
import `is`.k_2
import `is`.m_2
import `is`.t0_2

abstract class g0_2(module: ModuleDescriptor, fqName: ht.c_2) :
    r_2(module, js.h_2.a_2.b, fqName.h(), t0_2.a_6), f0_2 {

    @JvmField
    val f: ht.c_2 = fqName

    @JvmField
    val g: String = "package $fqName of $module"

    final override fun b_5(): ModuleDescriptor {
        val source: k_2 = super.b_5()
        // Throws ClassCastException if the container is not a ModuleDescriptor.
        return source as ModuleDescriptor
    }

    final override fun <R, D> S(visitor: m_2<R, D>, data: D): R = visitor.h(this, data)

    final override fun d(): ht.c_2 = f

    override fun getSource(): t0_2 = t0_2.a_6

    override fun toString(): String = g
}

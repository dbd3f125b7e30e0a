package app.reflect

import androidx.activity.s_2
import pf0.c_2
import we0.b0_2
import we0.r_2
import ze0.q_2

class ReflectiveClassFinder(private val classLoader: ClassLoader) : q_2 {
    override fun a(request: q_2.a_2) =
        request.a
            .let {
                // Binary name: package, then nested classes joined by '$'
                val packageFqName = it.g()
                // Example: Outer.Inner in package a.b becomes a.b.Outer$Inner.
                val relativeClassName = it.h().b().replace('.', '$')
                if (!packageFqName.d()) packageFqName.b() + "." + relativeClassName else relativeClassName
            }
            .let {
                s_2.W(classLoader, it)
            }
            ?.let {
                r_2(it)
            }

    override fun b(fqName: c_2) =
        b0_2(fqName)

    /**
     * Package lookup does nothing.
     */
    override fun c(packageFqName: c_2) =
        Unit
}

/*
 * Lets Kotlin reflection find Java classes and packages by loading them through a given class
 * loader.
 */
package app.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaPackage
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder
import kotlin.reflect.jvm.internal.impl.name.FqName

class ReflectiveClassFinder(private val classLoader: ClassLoader) : JavaClassFinder {
    override fun findClass(request: JavaClassFinder.Request) =
        request.classId
            .let {
                // Binary name: package, then nested classes joined by '$'
                val packageFqName = it.packageFqName
                // Example: package a.b with relative name Outer.Inner becomes a.b.Outer$Inner; the
                // root package gives just Outer$Inner.
                val relativeClassName = it.relativeClassName.asString().replace('.', '$')
                if (!packageFqName.isRoot) packageFqName.asString() + "." + relativeClassName else relativeClassName
            }
            .let {
                // A null result from the load makes findClass return null.
                ReflectJavaClassFinderKt.tryLoadClass(classLoader, it)
            }
            ?.let {
                ReflectJavaClass(it)
            }

    /**
     * A package object is built for any name without checking that it exists, and
     * mayHaveAnnotations is ignored.
     */
    override fun findPackage(fqName: FqName, mayHaveAnnotations: Boolean) =
        ReflectJavaPackage(fqName)

    /**
     * No class names are known up front, so lookups are not narrowed.
     */
    override fun knownClassNamesInPackage(packageFqName: FqName): Set<String>? =
        null
}

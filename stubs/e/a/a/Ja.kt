// Stand-in for Anko's logger interface (Anko is not served): the tag is the class's simple name.
package e.a.a

interface Ja {
    fun b(): String = e.a.a.a(javaClass)
}

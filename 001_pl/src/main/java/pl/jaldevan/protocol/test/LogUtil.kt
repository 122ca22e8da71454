/*
 * Console helpers for test output: logSection prints a value framed by banners, and prettyPrint
 * re-lays a toString into lines indented by bracket depth.
 */
package pl.jaldevan.protocol.test

object LogUtil {
    fun logSection(name: String, data: Any?) {
        val title = "=======================================$name======================================="
        // The closing rule is exactly as wide as the title, which is the name length plus 78 '='
        // characters.
        val line = "=".repeat(title.length)

        println(title)
        println(data)
        println(line)
        println()
        println()
    }

    fun Any.prettyPrint(): String {
        var depth = 0

        // Indentation for the current nesting depth
        fun padding(size: Int): String = "".padStart(depth * size)

        val objStr: String = this.toString()
        val stringBuilder = StringBuilder(objStr.length)
        var i = 0
        while (i < objStr.length) {
            var character = objStr[i]
            // Openers raise depth and start a new line indented four spaces per level; closers
            // lower depth first so they align with their parent, e.g. "P(a=1, b=2)" becomes "P(",
            // "    a=1,", "    b=2", ")".
            if (character == '(' || character == '[' || character == '{') {
                depth++
                stringBuilder.appendLine(character).append(padding(4))
            } else if (character == ')' || character == ']' || character == '}') {
                depth--
                stringBuilder.appendLine().append(padding(4)).append(character)
            } else if (character == ',') {
                stringBuilder.appendLine(character).append(padding(4))
                val nextChar =
                    objStr.toCharArray().getOrNull(i + 1)
                // A single space after a comma is skipped so the next item starts flush at the
                // indent.
                if (nextChar == ' ') {
                    i += 1
                }
            } else {
                stringBuilder.append(character)
            }
            i++
        }
        return stringBuilder.toString()
    }
}

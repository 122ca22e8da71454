package pl.jaldevan.nexo.retailerapi

/**
 * Color of output text. value is the wire text; both transformers match it exactly.
 */
enum class RTRColor(val value: String) {
    WHITE("White"),
    BLACK("Black"),
    RED("Red"),
    GREEN("Green"),
    BLUE("Blue"),
    YELLOW("Yellow"),
    MAGENTA("Magenta"),
    CYAN("Cyan")
}

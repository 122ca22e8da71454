package pl.jaldevan.nexo.retailerapi

/**
 * Unit of measure of a sale item quantity. value is the wire text; both transformers match it exactly.
 */
enum class RTRUnitOfMeasure(val value: String) {
    CASE("Case"),
    FOOT("Foot"),
    UKGALLON("UKGallon"),
    USGALLON("USGallon"),
    GRAM("Gram"),
    INCH("Inch"),
    KILOGRAM("Kilogram"),
    POUND("Pound"),
    METER("Meter"),
    CENTIMETRE("Centimetre"),
    LITRE("Litre"),
    CENTILITRE("Centilitre"),
    OUNCE("Ounce"),
    QUART("Quart"),
    PINT("Pint"),
    MILE("Mile"),
    KILOMETRE("Kilometre"),
    YARD("Yard"),
    OTHER("Other")
}

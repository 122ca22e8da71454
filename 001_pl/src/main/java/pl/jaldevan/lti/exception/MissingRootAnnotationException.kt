/*
 * Thrown as an IllegalStateException naming a class without @Root; a null name prints as "null".
 */
package pl.jaldevan.lti.exception

class MissingRootAnnotationException(className: String?) :
    IllegalStateException("Missing @Root annotation on class: $className")

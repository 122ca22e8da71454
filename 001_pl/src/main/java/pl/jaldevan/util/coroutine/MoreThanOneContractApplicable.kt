package pl.jaldevan.util.coroutine

/**
 * Thrown when there is more than one [Transformer.TransformationContract] which could be used.
 */
class MoreThanOneContractApplicable(
    transformer: Class<out Transformer<*>>,
    contracts: List<Transformer.TransformationContract>,
    vararg value: Any?
) :
    IllegalArgumentException("$transformer's ${value.contentToString()} can be converted by each of those contracts: $contracts")

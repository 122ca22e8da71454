package pl.jaldevan.ecr17.utils

/**
 * This constant is used to mark transactionId as ECR17ID.
 * */
private const val ECR_17_POSTFIX = "-v17"

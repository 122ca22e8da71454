/*
 * A marker interface that tags a RetailerMessage as a response and adds no members.
 */
package pl.jaldevan.retailer

interface RetailerResponse : RetailerMessage

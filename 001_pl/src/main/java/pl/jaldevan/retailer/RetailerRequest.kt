/*
 * A marker interface that tags a RetailerMessage as a request and adds no members.
 */
package pl.jaldevan.retailer

interface RetailerRequest : RetailerMessage

/*
 * Declares an empty package-private interface with no methods or constants.
 */
package com.owen.xyonline;

interface MarkerInterface{
}

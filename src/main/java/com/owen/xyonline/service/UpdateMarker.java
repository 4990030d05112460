/*
 * Declares no members; none of these files implements or refers to it.
 */
package com.owen.xyonline.service;

interface UpdateMarker {
}

/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cyrabex.users.model;

class RelationLight {
}

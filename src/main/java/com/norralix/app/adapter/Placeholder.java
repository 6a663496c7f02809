/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.norralix.app.adapter;

class Placeholder {
}

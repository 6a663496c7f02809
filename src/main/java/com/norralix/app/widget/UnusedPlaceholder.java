package com.norralix.app.widget;

/**
 * Empty package-private class with no fields or methods.
 */
class UnusedPlaceholder {
}

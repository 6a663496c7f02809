/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.norralix.app.articles.adapter;

class EmptyHolder
  {
  }

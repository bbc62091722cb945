/*
 * Declares an empty class with no fields or methods.
 */
package com.selretro.database;

public class TopicSQLiteReader {
}

/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.ralbefen.exam;

public final class ExamRoot {
}

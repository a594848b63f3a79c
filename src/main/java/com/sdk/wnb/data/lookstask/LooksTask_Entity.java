/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.sdk.wnb.data.lookstask;

public class LooksTask_Entity {
}

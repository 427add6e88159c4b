/*
 * Declares an empty package-private class with no fields or methods.
 */
package in.lanrinor.HindiRecipeBook;

class Placeholder {
}

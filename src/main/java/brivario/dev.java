/*
 * Declares an empty class with no fields, methods or behavior.
 */
package brivario;

public class dev {

}

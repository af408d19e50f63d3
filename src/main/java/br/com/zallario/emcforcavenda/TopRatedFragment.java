/*
 * Declares an empty class with no fields or methods, so it carries no state or behavior.
 */
package br.com.zallario.emcforcavenda;

public class TopRatedFragment {
}

/*
 * Declares an empty final class with no members, state or behaviour.
 */
package com.draneza.fpsd;

public final class AppRoot {
}

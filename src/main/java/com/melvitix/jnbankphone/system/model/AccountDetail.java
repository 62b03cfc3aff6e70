/*
 * An empty type with no fields or methods.
 */
package com.melvitix.jnbankphone.system.model;

public class AccountDetail {
}

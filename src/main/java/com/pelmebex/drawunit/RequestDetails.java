/*
 * Callback contract that passes an int id together with an arbitrary object.
 */
package com.pelmebex.drawunit;

public interface RequestDetails {

	void request(int id, Object obj);
}

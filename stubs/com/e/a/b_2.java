// Stub: stands in for the obfuscated animation library's listener (com.e.a.b_2); b(a_2) is the end
// callback.
package com.e.a;

public interface b_2 {

	void b(a_2 animation);
}

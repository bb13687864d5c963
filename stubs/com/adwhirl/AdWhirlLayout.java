// Stand-in for the AdWhirl ad mediation SDK, which no package registry serves: it holds only the
// interface that StartMenu implements.
package com.adwhirl;

public class AdWhirlLayout {

	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}
}

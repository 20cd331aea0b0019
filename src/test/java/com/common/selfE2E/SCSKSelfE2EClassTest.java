/*
 * Tests SCSKSelfE2EClass with a mock request. The seed is placed in the session, then fields are
 * posted either with an _E2E123_ twin holding the permuted value or plainly, and getElementEncData
 * must return what was typed or what was posted.
 */
package com.common.selfE2E;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lantatro.scsk.e2e.E2EExample;
import com.lantatro.scsk.e2e.makeSeed;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class SCSKSelfE2EClassTest {

	private SCSKSelfE2EClass init(MockHttpServletRequest request, int seed) throws Exception
	{
		// The seed is stored as a decimal string, and the first test checks that getIssueSeed
		// hands back that same string.
		request.getSession().setAttribute("issueSeed", Integer.toString(seed));
		SCSKSelfE2EClass e2e = new SCSKSelfE2EClass();
		e2e.init(request);
		return e2e;
	}

	@Test
	public void postedTwinComesBackAsTyped() throws Exception
	{
		MockHttpServletRequest request = new MockHttpServletRequest();
		int seed = makeSeed.makeSeed();
		SCSKSelfE2EClass e2e = init(request, seed);
		assertEquals(Integer.toString(seed), e2e.getIssueSeed());

		// The whole original character set is the typed text, so every character goes through
		// encode's table; the plain passwd value is only a mask.
		String typed = e2e.getOrgCharSet();
		request.addParameter("passwd", "*****");
		request.addParameter("_E2E123_passwd", E2EExample.encode(typed, typed, e2e.getPerCharSet()));
		assertEquals(typed, e2e.getElementEncData("passwd", request));
	}

	@Test
	public void emptyOrAbsentFieldWithoutTwinComesBackAsPosted() throws Exception
	{
		MockHttpServletRequest request = new MockHttpServletRequest();
		SCSKSelfE2EClass e2e = init(request, makeSeed.makeSeed());
		// An empty posted value must come back empty, while the never-posted id must come back
		// null.
		request.addParameter("pw", new String(""));
		assertEquals("", e2e.getElementEncData("pw", request));
		assertNull(e2e.getElementEncData("id", request));
	}
}

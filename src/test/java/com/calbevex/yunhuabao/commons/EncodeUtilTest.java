package com.calbevex.yunhuabao.commons;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncodeUtilTest {

	@Test
	public void messageBodyRoundTripsAndWrappedBodiesDecode() {
		String json = "{\"content\":\"你好, world\",\"msgid\":\"" + "x".repeat(80) + "\"}";
		String body = EncodeUtil.encode(json.getBytes());
		assertEquals(-1, body.indexOf('\n'));
		assertEquals(json, new String(EncodeUtil.decode(body)));
		// MessageAgent strips only CRLFs; a body wrapped with bare newlines decodes the same
		String wrapped = body.substring(0, 76) + "\n" + body.substring(76);
		assertEquals(json, new String(EncodeUtil.decode(wrapped)));
	}
}

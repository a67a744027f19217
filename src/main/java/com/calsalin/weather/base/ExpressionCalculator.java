/*
 * Evaluates by recursive descent: sum handles + and -, calling product for * and /, which calls
 * factor for numbers, signs and parentheses, so * and / bind tighter than + and -. All methods
 * share text and pos, which calculate resets, so an instance parses one expression at a time.
 */
package com.calsalin.weather.base;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Evaluates an arithmetic expression of decimal numbers, + - * /, unary minus and parentheses,
 * written up to a closing '=', e.g. "(25.0)-(20.0)=".
 */
public class ExpressionCalculator {

	private String text;
	private int pos;

	public BigDecimal calculate(String expression) {
		text = expression;
		pos = 0;
		BigDecimal value = sum();
		expect('=');
		return value;
	}

	private BigDecimal sum() {
		BigDecimal value = product();
		while (peek() == '+' || peek() == '-') {
			// The operator is consumed before the right operand is parsed; chaining runs left to
			// right, so "5-2-1=" gives (5-2)-1 = 2.
			value = text.charAt(pos++) == '+' ? value.add(product()) : value.subtract(product());
		}
		return value;
	}

	private BigDecimal product() {
		BigDecimal value = factor();
		while (peek() == '*' || peek() == '/') {
			// Quotients round to 16 significant digits; a zero divisor throws ArithmeticException.
			value = text.charAt(pos++) == '*' ? value.multiply(factor()) : value.divide(factor(), MathContext.DECIMAL64);
		}
		return value;
	}

	private BigDecimal factor() {
		if (peek() == '-') {
			pos++;
			return factor().negate();
		}
		if (peek() == '(') {
			pos++;
			BigDecimal value = sum();
			expect(')');
			return value;
		}
		int start = pos;
		while (Character.isDigit(peek()) || peek() == '.') {
			pos++;
		}
		if (start == pos) {
			throw new IllegalArgumentException("number expected at " + pos + " in " + text);
		}
		return new BigDecimal(text.substring(start, pos));
	}

	private char peek() {
		// Past the end it yields 0, which matches no operator or digit; spaces are not skipped
		// either, so "1 + 2=" fails at the space.
		return pos < text.length() ? text.charAt(pos) : 0;
	}

	private void expect(char c) {
		if (peek() != c) {
			throw new IllegalArgumentException("'" + c + "' expected at " + pos + " in " + text);
		}
		pos++;
	}
}

package com.fenrozo.core.converter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Model to widget: a BigDecimal is shown with at most two decimals, null as an empty text.
 */
public class ConverterBigDecimalToString extends Converter {

	public ConverterBigDecimalToString() {
		super(BigDecimal.class, String.class);
	}

	@Override
	public Object convert(Object fromObject) {
		if (fromObject == null) {
			return "";
		}
		return new DecimalFormat("0.##").format(fromObject);
	}
}

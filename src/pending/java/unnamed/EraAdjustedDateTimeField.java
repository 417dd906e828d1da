/*
 * Wraps another date-time field so that its year values read as positive numbers. Reads mirror any
 * non-positive year, and writes undo that mirror based on the chronology's year at the instant.
 * The reported minimum is fixed at 1 and the maximum comes from the wrapped field. Most other
 * calls pass straight through to the wrapped field.
 */
package unnamed;

import org.joda.time.d;
import org.joda.time.g;

final class EraAdjustedDateTimeField extends DelegatingDateTimeField
{
	private final Chronology chronology;

	EraAdjustedDateTimeField( org.joda.time.c field, Chronology chronology )
	{
		super( field, d.W() );
		this.chronology = chronology;
	}

	@Override
	public int p()
	{
		// Values of this field are never below 1
		return 1;
	}

	@Override
	public int c( long instant )
	{
		int year = getWrappedField().c( instant );
		// Mirrors non-positive years, so 0 reads as 1 and -4 as 5; positive years pass unchanged.
		return year <= 0 ? 1 - year : year;
	}

	@Override
	public g r()
	{
		// The field returned here comes from the chronology rather than from the wrapped field.
		return chronology.j();
	}

	@Override
	public long a( long instant, int years )
	{
		return getWrappedField().a( instant, years );
	}

	@Override
	public long b( long instant, long years )
	{
		return getWrappedField().b( instant, years );
	}

	@Override
	public long B( long instant, int year )
	{
		// Rejects any value outside 1 through o() before it is converted.
		FieldValueChecks.verifyBounds( this, year, 1, o() );
		// If the instant lies in a year at or below 0, the positive input is mirrored back, so 3
		// becomes -2, and reading it through c gives 3 again.
		return super.B( instant, chronology.getYear( instant ) <= 0 ? 1 - year : year );
	}

	@Override
	public long w( long instant )
	{
		return getWrappedField().w( instant );
	}

	@Override
	public long v( long instant )
	{
		return getWrappedField().v( instant );
	}

	@Override
	public long x( long instant )
	{
		return getWrappedField().x( instant );
	}

	@Override
	public int j( long instant, long otherInstant )
	{
		return getWrappedField().j( instant, otherInstant );
	}

	@Override
	public long k( long instant, long otherInstant )
	{
		return getWrappedField().k( instant, otherInstant );
	}

	@Override
	public int o()
	{
		return getWrappedField().o();
	}
}

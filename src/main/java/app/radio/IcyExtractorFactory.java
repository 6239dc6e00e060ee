/*
 * Sends formats whose j field is application/x-icy to IcyMetadataParser, and hands every other
 * format, and the b check, to d_2.a_4.
 */
package app.radio;

public class IcyExtractorFactory implements d.c.a.b.y0.d_2 {
	@Override
	public d.c.a.b.y0.c_2 a( d.c.a.b.a0 format )
	{
		if( "application/x-icy".equals( format.j ) ) {
			return new IcyMetadataParser();
		}
		return d.c.a.b.y0.d_2.a_4.a( format );
	}

	@Override
	public boolean b( d.c.a.b.a0 format )
	{
		return d.c.a.b.y0.d_2.a_4.b( format );
	}
}

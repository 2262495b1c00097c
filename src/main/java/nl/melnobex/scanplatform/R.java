package nl.melnobex.scanplatform;

public final class R
{
	private R() {}
}

/*
 * Holds distinct mandants in a TreeSet, so iteration is in ascending bank code and mandants with
 * the same code collapse into one entry. Each constructor treats null input as empty. The list can
 * hold codes not known to the registry, which only fail when names are needed, as in toString.
 */
package ch.rtc.tech.types;

import ch.rtc.tech.util.BaUt_HashCodeHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class BaTyp_MandantList implements Serializable, BaTyp_MandantItem
{

	private static final long serialVersionUID = -1653278166355185684L;
	private final Set<BaTyp_Mandant> m_mandantSet;

	/**
	 * TreeSet compares elements by their natural order, so a null element in the array throws
	 * NullPointerException.
	 */
	public BaTyp_MandantList(BaTyp_Mandant... aMandantenArray)
	{
		m_mandantSet = new TreeSet<>();
		if (aMandantenArray != null)
		{
			m_mandantSet.addAll(Arrays.asList(aMandantenArray));
		}
	}

	/**
	 * Codes are wrapped without registry validation. Input (5, 5, 3) gives two entries in the
	 * order 3, 5.
	 */
	public BaTyp_MandantList(int... aMandantCodeArray)
	{
		m_mandantSet = new TreeSet<>();
		if (aMandantCodeArray != null)
		{
			IntStream.of(aMandantCodeArray) //
					.mapToObj(oneCode -> new BaTyp_Mandant(oneCode, false)) //
					.forEach(mnd -> m_mandantSet.add(mnd));
		}
	}

	public BaTyp_MandantList(Collection<BaTyp_Mandant> aMandantenCollection)
	{
		m_mandantSet = new TreeSet<>();
		if (aMandantenCollection != null)
		{
			m_mandantSet.addAll(aMandantenCollection);
		}
	}

	public boolean contains(BaTyp_Mandant aMandant)
	{
		return m_mandantSet.contains(aMandant);
	}

	@Override
	public BaTyp_Mandant[] allMandanten()
	{
		return m_mandantSet.toArray(new BaTyp_Mandant[m_mandantSet.size()]);
	}

	@Override
	public Optional<BaTyp_Mandant> getSingleMandant()
	{
		// Returns a value only for exactly one element. Both an empty list and one with several
		// mandants give empty.
		if (m_mandantSet.size() == 1)
		{
			return m_mandantSet.stream().findAny();
		}
		else
		{
			return Optional.empty();
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj instanceof BaTyp_MandantList)
		{
			BaTyp_MandantList other = (BaTyp_MandantList) obj;
			return m_mandantSet.equals(other.m_mandantSet);
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Iterates in sorted order, so equal sets always give the same hash.
		int result = BaUt_HashCodeHelper.SEED;
		for (BaTyp_Mandant mandant : m_mandantSet)
		{
			result = BaUt_HashCodeHelper.hash(result, mandant);
		}
		return result;
	}

	@Override
	public String format()
	{
		return toString();
	}

	@Override
	public String toString()
	{
		// Names joined by single spaces in code order; getName throws
		// BaTyp_MissingMandantDefException for a code that is not registered.
		return m_mandantSet.stream().map(BaTyp_Mandant::getName).collect(Collectors.joining(" "));
	}
}

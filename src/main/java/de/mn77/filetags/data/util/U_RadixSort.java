/*
 * Sorts a list of integers or strings by least-significant-digit radix sort and reorders any
 * number of parallel lists the same way. Both sorts build an identity index permutation with
 * laengsterInit. They then make one bucket pass per character position from last to first, each
 * pass reading the permutation in its current order so earlier order survives inside a bucket.
 * sortLike then applies the permutation to main and to every list in others, each of which must
 * have main's size.
 */
package de.mn77.filetags.data.util;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

import java.util.ArrayList;
import java.util.List;

public class U_RadixSort {

	public static void main( final String[] args ) {
		final ArrayList<String> al1 = new ArrayList<String>();
		final ArrayList<Integer> al2 = new ArrayList<Integer>();

		al1.add( "Fooo" );
		al1.add( "Bak" );
		al1.add( "Bartl" );
		al1.add( "Xav" );
		al1.add( "Di" );
		al2.add( 11 );
		al2.add( 12 );
		al2.add( 13 );
		al2.add( 14 );
		al2.add( 15 );

		MOut.temp( al1, al2 );
		U_RadixSort.sortText( false, al1, al2 );
		MOut.temp( al1, al2 );

		U_RadixSort.sortNumbers( false, al2, al1 );
		MOut.temp( al1, al2 );
	}

	public static void sortNumbers( final boolean decrement, final List<Integer> main, final List<?>... others ) {
		int pos;
		int sortpos;

		final int[] sortiert = new int[main.size()];
		// Numbers become decimal strings so their digits can be bucketed; a minus sign is a
		// non-digit character.
		final ArrayList<String> mainCopy = new ArrayList<String>();
		for( final Integer i : main )
			mainCopy.add( "" + i );

		final int laengster = U_RadixSort.laengsterInit( mainCopy, sortiert );

		ArrayList<Integer>[] bucket = null;
		for( int sl = laengster; sl >= 1; sl-- ) {

			bucket = new ArrayList[11];
			for( int i = 0; i < bucket.length; i++ )
				bucket[i] = new ArrayList<Integer>();

			// Numbers are right-aligned: a position left of a shorter number counts as digit 0.
			// Any non-digit character goes to bucket 10, which is appended last in both
			// directions.
			for( final int element : sortiert ) {
				final String s = mainCopy.get( element );
				if( s == null )
					bucket[10].add( element );
				else if( sl < laengster - s.length() + 1 )
					bucket[0].add( element );
				else {
					// For example, with 7 and 12, laengster is 2. The pass at sl 2 reads '7' and
					// '2', giving the order 12, 7. At sl 1, "7" falls into bucket 0 and "12" reads
					// '1', giving 7, 12.
					pos = sl - 1 - (laengster - s.length());
					final char c = s.charAt( pos );
					if( c > '9' || c < '0' )
						bucket[10].add( element );
					else
						bucket[c - '0'].add( element );
				}
			}

			sortpos = 0;
			// Descending order walks the digit buckets from 9 down to 0, leaving bucket 10 for the
			// loop below.
			if( decrement ) {
				for( int i = bucket.length - 2; i >= 0; i-- )
					for( final Integer boxed : bucket[i] ) {
						sortiert[sortpos] = boxed.intValue();
						sortpos++;
					}
			} else
				for( int i = 0; i < bucket.length - 1; i++ )
					for( final Integer boxed : bucket[i] ) {
						sortiert[sortpos] = boxed.intValue();
						sortpos++;
					}
			for( final Integer boxed : bucket[10] ) {
				sortiert[sortpos] = boxed.intValue();
				sortpos++;
			}
		}

		U_RadixSort.sortLike( main, sortiert );
		for( final List<?> other : others )
			U_RadixSort.sortLike( other, sortiert );
	}


	public static void sortText( final boolean decrement, final List<String> main, final List<?>... others ) {
		int pos;
		int sortpos;

		final int[] sortiert = new int[main.size()];
		final int laengster = U_RadixSort.laengsterInit( main, sortiert );

		ArrayList<Integer>[] bucket = null;
		// Positions run from the last char index of the longest string down to 0. A string too
		// short for a position lands in bucket 0, so a prefix sorts before its extensions when
		// ascending, and "Bak" precedes "Bartl" because 'k' is below 'r'.
		for( int sl = laengster - 1; sl >= 0; sl-- ) {
			// Buckets leeren
			bucket = new ArrayList[256];
			for( int i = 0; i < bucket.length; i++ )
				bucket[i] = new ArrayList<Integer>();

			for( final int element : sortiert ) {
				final String s = main.get( element );
				if( s == null )
					bucket[255].add( element );
				else if( sl >= s.length() )
					bucket[0].add( element );
				else {
					pos = sl;
					char c = s.charAt( pos );
					// Chars above 255 are clamped and share the last bucket with nulls, which is
					// appended after all others in both directions.
					if( c > 255 ) c = 255;
					bucket[c].add( element );
				}
			}

			sortpos = 0;
			if( decrement ) {
				for( int i = bucket.length - 2; i >= 0; i-- )
					for( final Integer boxed : bucket[i] ) {
						sortiert[sortpos] = boxed.intValue();
						sortpos++;
					}
			} else
				for( int i = 0; i < bucket.length - 1; i++ )
					for( final Integer boxed : bucket[i] ) {
						sortiert[sortpos] = boxed.intValue();
						sortpos++;
					}
			for( final Integer boxed : bucket[255] ) {
				sortiert[sortpos] = boxed.intValue();
				sortpos++;
			}
		}

		U_RadixSort.sortLike( main, sortiert );
		for( final List<?> other : others )
			U_RadixSort.sortLike( other, sortiert );
	}


	/**
	 * Fills orderBuffer with the identity order and returns the length of the longest non-null
	 * string, or 0 for an empty list. orderBuffer must be at least as long as the list.
	 */
	private static int laengsterInit( final List<String> list, final int[] orderBuffer ) {
		int laenge;
		int laengster = 0;
		int spos = 0;
		for( final String s : list ) {
			if( s != null ) {
				laenge = s.length();
				if( laenge > laengster ) laengster = laenge;
			}
			// The index is evaluated before spos++ on the right, so each slot k receives k.
			orderBuffer[spos] = spos++;
		}
		return laengster;
	}


	/**
	 * Reorders main so that position i holds the element formerly at sortiert[i].
	 */
	private static <T> void sortLike( final List<T> main, final int[] sortiert ) {
		final int size = main.size();
		Err.ifNot( size, sortiert.length, "List-items and order-positions must be equal" );

		// merken
		final Object[] buffer = new Object[size];
		// The elements are first copied to a buffer, because writing back in place would overwrite
		// items still to be read.
		for( int i = 0; i < size; i++ )
			buffer[i] = main.get( sortiert[i] );

		// zurück schreiben
		for( int i = 0; i < buffer.length; i++ )
			main.set( i, (T)buffer[i] );
	}

	private U_RadixSort() {}

}

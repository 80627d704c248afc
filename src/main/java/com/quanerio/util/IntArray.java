/*
 * Growable int list with the same scheme as FloatArray: addElement appends and enlarges the
 * backing array by SIZE slots, getSize reports the count and adjust trims the array to the stored
 * elements. m_Index marks the last element, so -1 means empty.
 */
package com.quanerio.util;

////////////////////////////////////////////////////////////
public class IntArray
    {
    public static final int SIZE = 7;

    protected int [] m_Array = null;
    protected int m_Size = 0;
    protected int m_Index = -1;

    ////////////////////////////////////////////////////////////
    public int getElement( int indx )
        {
        // No check against getSize: slots past the count read as zero, and an empty list throws.
        return m_Array[indx];
        }
    public int setElement( int elem, int indx )
        {
        m_Array[indx] = elem;

        return m_Array[indx];
        }

    ////////////////////////////////////////////////////////////
    public IntArray()
        {
        m_Size = 0;
        m_Array = null;
        m_Index = -1;
        }
    ////////////////////////////////////////////////////////////
    public int[] getArray()
        {
        // Returns the backing array itself; its length may exceed getSize until adjust is called.
        return m_Array;
        }
    ////////////////////////////////////////////////////////////
    public void appendArray( IntArray inArray )
        {
        for ( int i = 0 ; i < inArray.getSize(); i++ )
            {
            addElement( inArray.getElement( i ) );
            }
        }
    ////////////////////////////////////////////////////////////
    public void addElement( int inElem )
        {
        m_Index++;
        // Grows as soon as the new index reaches the last slot. Example: with 7 slots, the add at
        // index 6 makes 14 slots and copies 7 values before storing.
        if ( m_Index >= m_Size - 1 )
            {
            m_Size += SIZE;
            int [] tmpArray = new int[ m_Size ];
            if ( m_Size > SIZE )
                System.arraycopy( m_Array, 0, tmpArray, 0, m_Size-SIZE);

            m_Array = tmpArray;
            }

        m_Array[ m_Index ] = inElem;
        }
    ////////////////////////////////////////////////////////////
    public int getSize()
        {
        return m_Index + 1;
        }
    ////////////////////////////////////////////////////////////
    public int adjust()
        {
        // After trimming, the next add grows again, since the index then passes the last slot; an
        // empty list that never grew returns 0.
        if ( m_Index < m_Size - 1 )
            {
            m_Size = m_Index + 1;
            int [] tmpArray = new int[ m_Size ];
            System.arraycopy( m_Array, 0, tmpArray, 0, m_Size );
            m_Array = tmpArray;
            }
         return m_Size;
        }
    ////////////////////////////////////////////////////////////
    }
////////////////////////////////////////////////////////////

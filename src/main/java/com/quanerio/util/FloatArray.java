/*
 * Growable float list: addElement appends and enlarges the backing array by SIZE slots when
 * needed, getSize reports the count and adjust trims the array to exactly the stored elements.
 * m_Index is the position of the last element, so an empty list has m_Index -1 and a null array.
 */
package com.quanerio.util;

////////////////////////////////////////////////////////////
public class FloatArray
    {
    public static final int SIZE = 7;

    protected float [] m_Array = null;
    protected int m_Size = 0;
    protected int m_Index = -1;

    ////////////////////////////////////////////////////////////
    public float getElement( int indx )
        {
        // Not checked against getSize: indexes past the count but inside the capacity read unused
        // slots, and an empty list throws.
        return m_Array[indx];
        }
    public float setElement( float elem, int indx )
        {
        m_Array[indx] = elem;

        return m_Array[indx];
        }

    ////////////////////////////////////////////////////////////
    public FloatArray()
        {
        m_Size = 0;
        m_Array = null;
        m_Index = -1;
        }
    ////////////////////////////////////////////////////////////
    public float[] getArray()
        {
        // Returns the backing array itself, whose length can exceed getSize unless adjust was
        // called.
        return m_Array;
        }
    ////////////////////////////////////////////////////////////
    public void appendArray( FloatArray inArray )
        {
        for ( int i = 0 ; i < inArray.getSize(); i++ )
            {
            addElement( inArray.getElement( i ) );
            }
        }
    ////////////////////////////////////////////////////////////
    public void addElement( float inElem )
        {
        m_Index++;
        // Grows while one slot is still free. Example: the first add meets size 0 and grows to 7;
        // adds two to six fit; the seventh reaches index 6 >= 6, grows to 14 and copies the first
        // 7.
        if ( m_Index >= m_Size - 1 )
            {
            m_Size += SIZE;
            float [] tmpArray = new float[ m_Size ];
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
        // Trims only when the capacity exceeds the count; a list that never grew keeps its null
        // array and returns 0.
        if ( m_Index < m_Size - 1 )
            {
            m_Size = m_Index + 1;
            float [] tmpArray = new float[ m_Size ];
            System.arraycopy( m_Array, 0, tmpArray, 0, m_Size );
            m_Array = tmpArray;
            }
         return m_Size;
        }
    ////////////////////////////////////////////////////////////
    }
////////////////////////////////////////////////////////////

/*
 * Runs a glossary applet: init creates a back buffer and starts a worker thread whose run method
 * builds an absolutely positioned text field, keyword list, result area and search button, then
 * loads the keywords from the keylist URL. The keyword list and the course name are static, so
 * another instance of this class in the same class loader reuses the loaded keywords when its
 * course parameter matches. While the applet is started, a timer calls KeywordChanged about three
 * times a second to move the list selection toward the typed text. An action from the button, list
 * or field fetches the selected keyword's entry through the request URL and shows it in the result
 * area.
 */
package com.quanerio.sybex.client.search;

import com.quanerio.awt.zIconButton;
import com.quanerio.edugen.client.testing.textComponent.MyTextArea;
import com.quanerio.edugen.common.MessagesID;
import com.quanerio.util.Timer;
import com.quanerio.util.iTimerListener;
import com.quanerio.util.ColorUtil;
import com.quanerio.util.ImageUtil;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.List;
import java.awt.TextField;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

////////////////////////////////////////////////////////////
/** Glossary applet class.
 */
public class SybexGlossaryNew extends Applet implements Runnable, iTimerListener, MessagesID
    {
    ////////////////////////////////////////////////////////////
    static List m_indexList = new List();

    /**
     * Course whose keywords fill the shared list; run compares it with the course parameter to
     * decide whether to reload.
     */
    static String m_courseName = "";
        
    TextField m_key1;

    zIconButton m_buttonSearch = null;    // Search button handreference
    Color   m_backColor = Color.white;     // background color

    Thread  m_workingThread;               // background working thread
    Image   m_buffer;                      // backbuffer
    /**
     * False while run builds the components, so paint draws only the loading message; run sets it
     * true at its end even if setup failed.
     */
    boolean isLoaded;
    MyTextArea m_resultArea;

    /**
     * Source of the number appended to the keylist request so each request URL differs.
     */
    Random      m_rnd;

    /**
     * Created in start and stopped in stop; each tick reaches KeywordChanged through timerAction.
     */
    Timer timer=null;
    public void stop() {
        timer.stop();
    }
    ////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////
    protected int getSearchMessageID() { return 8013; }
    ////////////////////////////////////////////////////////////
/**
 * Read the keyword count followed by the keywords and fill the index list.
 */
    protected void loadKeywords(InputStream in) throws IOException
      {
      // The stream must hold a big-endian int count followed by that many modified-UTF-8 strings,
      // as DataOutputStream writes them; clearing first makes a reload replace the list rather
      // than append to it.
      DataInputStream dis=new DataInputStream(in);
      m_indexList.clear();
      int elementsTotal=dis.readInt();
      String keyword;
      // A count of zero or less leaves the list empty; a stream shorter than the count ends in an
      // EOFException thrown out of this method.
      for (int t=0;t<elementsTotal;t++)
      {
       keyword=dis.readUTF();
       m_indexList.addItem(keyword);
      }
      System.out.println("m_indexList.length() = " + m_indexList.countItems());
      }

/** Update painting.
 *  @param g   The graphics output.
 */
    public void paint( Graphics g )
        {
        // Until run finishes, only the background and a loading message are drawn.
        if ( !isLoaded )
            {
            g.setColor( m_backColor );
            g.fillRect( 0, 0, size().width, size().height );
            g.setColor( Color.black );

            g.drawString( "Loading glossary applet. Please wait...", 20, 80 );

            return;
            }

        // Once loaded, paint only clears the back buffer to the background color.
        Graphics    out = m_buffer.getGraphics();

        out.setColor( m_backColor );
        out.fillRect( 0, 0, size().width, size().height );
        out.dispose();

        }


    /* show the selected item */
    
    protected void showSelectedItem()
    {
     // With no selection, falls back to the first keyword and selects it so the list matches the
     // entry shown.
     String keyword=m_indexList.getSelectedItem();
     if (keyword==null)
        {
         keyword=m_indexList.getItem(0);
         m_indexList.select(0);
        }
     
      try
        {
        String request = getParameter( "request" );
        System.out.println("request = " + request);
        URL url;
            // keyword= is appended directly, so the request parameter must end where a query
            // argument can follow; this URL resolves against the document base, while the keylist
            // resolves against the code base.
            url = new URL( getDocumentBase(), request+"keyword="+URLEncoder.encode(keyword));
            InputStream in=url.openStream();
            DataInputStream dis=new DataInputStream(in);
            try
                {
                // The reply is a single modified-UTF-8 string; the area is emptied before the
                // script is imported into it.
                String str=dis.readUTF();
                m_resultArea.setText("");
                m_resultArea.importScript(str);
                }
            finally
                {
                // Closing in finally releases the stream even when reading or importing fails; any
                // failure is only logged.
                dis.close();
                }
            return;

        }
    catch ( Exception ex )
        {
        System.out.println("m_resultArea.showSelectedItem() EXCEPTION!!!"+ex);
        }
    }
    
    /** Update.
     *  @param g    The graphics output.
     */
    public void update( Graphics g )
        {
        // Calls paint directly, skipping the default update that clears the component first, so
        // repaints show no flash of background.
        paint( g );
        }

    public void start()
    {
     // Polls the text field every 333 ms; each start makes a new timer.
     timer = new Timer(this, 333L);
     timer.start();
    }
    
    public void showAll() {
       // Hiding and then showing every component, followed by a repaint, forces all four to be
       // drawn again.
       m_key1.hide();
       m_indexList.hide();
        m_resultArea.hide();
      m_buttonSearch.hide();
    
      m_key1.show();
      m_indexList.show();
       m_resultArea.show();
       m_buttonSearch.show();
       repaint();
    }
    
    /** Timer callback.
     *  @param t    The timer.
     */
    public void timerAction( Timer t )
        {
        
        KeywordChanged();
        }

/** Handle events.
 *  @param evt      The Event.
 *  @return true if the event was handled.
 */
    public boolean action( Event evt, Object obj )
        {
        Object what = evt.target;


        // Search?
        if ( (what == m_buttonSearch)||(what==m_indexList)||(what==m_key1))
            {
            // Whichever of the three fired, the field takes the list's current selection, and the
            // entry for it is fetched and shown.
            m_key1.setText(m_indexList.getSelectedItem());
            m_key1.selectAll();
            showSelectedItem();
             showAll();
            }

        // The event is always passed on to the superclass as well.
        return super.action( evt, obj );
        }

    
/** Threaded stuff.
 *  Load the needed images.
 *  Initial parameter set.
 */
    public void run()
        {
        try
            {
            isLoaded = false;
            System.out.println("SybexGlossaryNew.init()");

            // Background
            m_backColor = ColorUtil.parseHTMLColor( getParameter( "backColor" ) );

            // parseHTMLColor returns null for a missing or malformed value, so white is the
            // fallback.
            if ( m_backColor == null )
                m_backColor = Color.white;

            setBackground( m_backColor );
            repaint();
            m_rnd = new Random();
            // With no layout manager, each component keeps the fixed pixel bounds set by its
            // reshape call.
            setLayout( null );
            setFont( new Font( "Helvetica", Font.PLAIN, 14 ) );

            try
            {
                m_key1=new TextField();
                m_key1.reshape(9,4,471,30);
                m_key1.setBackground(Color.white);
                add( m_key1 );
            }
            catch (Exception e) {}

            if (m_indexList == null) {
               m_indexList = new List();
            }

            m_indexList.setBackground(Color.white);
            m_indexList.reshape(9,67,471,106);
            m_indexList.setFont(new Font("Courier",Font.PLAIN, 14));
            m_indexList.setMultipleSelections(false);
            add(m_indexList);
            
            m_resultArea = new MyTextArea(9,184,471,118);
            m_resultArea.setEditable(false);
            m_resultArea.setBackground(Color.white);
            add(m_resultArea);
            // Search button
            
            m_buttonSearch = new zIconButton( ImageUtil.loadImage( this, getDocumentBase(),
                        getParameter( "button_image" ) ) );


            add( m_buttonSearch );
            m_buttonSearch.setBackground( m_backColor );
            // These bounds place the button between the text field row and the list.
            m_buttonSearch.reshape( 362, 37, 98, 22 );
            String courseName = getParameter( "course" );
            System.out.println("courseName = " + courseName);
            System.out.println("m_courseName = " + m_courseName);

            // The random number makes each load use a new URL, so a cache cannot return an old
            // keyword list; the keylist parameter must already contain a query for the & to fit.
            String keylistParameter = getParameter( "keylist" )+"&rnd="+m_rnd.nextInt();
            System.out.println("keylistParameter = " + keylistParameter);

            // Load a file, keep it if we already have it
            if ((m_indexList.countItems() == 0)  || m_courseName == null || !m_courseName.equals( courseName ) )
            {
                // Reached only when the shared list is empty or the course parameter differs from
                // the one recorded earlier; otherwise the keywords already loaded are reused.
                System.out.println("loadKeywords()");
                // The keyword list resolves against the code base, not the document base.
                InputStream in = new URL( getCodeBase(), keylistParameter).openStream();
              
                try
                    {
                    loadKeywords(in);
                    }
                finally
                    {
                    in.close();
                    }

                
            }

            // Recorded even when loading was skipped, but not when an exception came first.
            m_courseName = courseName;
            
            }
        catch ( Exception ex )
            { System.out.println("Search applet SybexGlossaryNew.init() EXCEPTION!!! "+ex); }

        // Go
        isLoaded = true;
        // isLoaded is set even when an exception cut setup short, so paint stops showing the
        // loading message either way.
        repaint();
        }


/** Initialize.
 *  Create the backbuffer and start the background working thread.
 */
    public void init()
        {
    

        // The buffer is sized once, at init, and does not follow later resizes.
        m_buffer = createImage( size().width, size().height );

        // Setup runs on its own thread so init returns at once while the image and the keyword
        // list load.
        m_workingThread = new Thread( this );
        m_workingThread.start();
        }

    /**
     * Last lowercased text handled by KeywordChanged; it starts as null so the first tick always
     * searches.
     */
    String m_lastTextValue=null;
    // Select the first list item that starts with the typed text,
    // or the item before the first one sorting after it.
    void KeywordChanged() {
        if (m_key1 == null) {
           return;
        }
        // Only the typed text is lowercased; list items are compared as stored, so matching is
        // case-sensitive against them.
        String str=m_key1.getText().toLowerCase();
        if (!str.equals(m_lastTextValue)){
        if (m_indexList != null && m_indexList.countItems() !=0){
           // Clears the old selection first; if no item qualifies below, the list is left with
           // nothing selected.
           m_indexList.deselect(m_indexList.getSelectedIndex());

                    // Recorded only when the list has items, so text typed before the keywords
                    // arrive is searched again on later ticks.
                    m_lastTextValue = str;
                    int length = m_indexList.countItems();
                    String value = null;
                    boolean bs;
                    int c, count;

                    // Stops at the first item that starts with the text (c = 0) or sorts after it
                    // (c < 0), which relies on the list being in sorted order; empty text matches
                    // the first item.
                    for (int i = 0 ; i < length; i++){
                        value = m_indexList.getItem(i);
                        bs = value.startsWith(str);
                        if (bs != true){
                            // if == 0 then is found
                            c = str.compareTo(value);
                        } else {
                            c = 0;
                        }

                        if (c <= 0){
                            count = i;

                            // An item that sorts after the text without matching means the text
                            // falls between two items, so the previous item is chosen. With apple,
                            // banana, cherry: bb gives c > 0 for apple and banana and c < 0 at
                            // cherry (i = 2), so banana is selected; ban selects banana by prefix;
                            // aa stops at apple with i = 0 and selects apple.
                            if (count != 0 && c !=0){
                                m_indexList.select(count-1);

                            } else {

                                m_indexList.select(count);

                            }
                            return;
                        }
                    }

                }
        }
            
    }

    }

////////////////////////////////////////////////////////////

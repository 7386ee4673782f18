/*
 * Builds, as text in a StringBuffer, the Java source of a class named DBManager whose static
 * synchronized methods wrap Hibernate session calls. create() writes the imports, then the class
 * header, then generic methods taking Object or Class, then typed wrappers for each class in the
 * list, then the closing brace. Every generator method writes through add(), which appends to the
 * shared content buffer, so the order of calls in create() is the order of the emitted source.
 * Nothing is written until create() runs, and the result is read with getContent().
 */
package org.evmemex.persistence;

import java.util.ArrayList;

public class DBManagerCreator
{
    /**
     * The constructor replaces this default list with the caller's list. Each element's full name
     * becomes an import, and its simple name is used in the generated method names.
     */
    ArrayList<Class> classes = new ArrayList<Class>();
    /**
     * Receives every generated line. A second call to create() appends a second copy of the whole
     * class to the same buffer.
     */
    private StringBuffer content = new StringBuffer();
    /**
     * Added after each add() call, so one call is at least one output line. Strings with embedded
     * newlines, such as the Javadoc blocks, give several lines.
     */
    private String lf = "\n";
   
    /**
     * Keeps a reference to the given list rather than a copy, so changes to that list before
     * create() is called show up in the output. A null list makes create() fail at its first loop.
     */
    public DBManagerCreator(ArrayList classList)
    {
        classes = classList;
    }
    /**
     * The typed wrappers use only simple names. So two listed classes with the same simple name in
     * different packages would give methods with identical signatures in the generated class.
     */
    public void create()
    {
        //create imports followed by the class header
        add("import java.util.ArrayList;");
        add("import java.util.List;");
        add("import org.apache.log4j.Logger;");
        add("import org.hibernate.Criteria;");
        add("import org.hibernate.HibernateException;");
        add("import org.hibernate.Session;");
        // For example, a listed class com.x.Foo adds the line "import com.x.Foo;".
        for(Class c : classes)
        {
            add("import "+c.getName()+";" );
        }
        // Must follow the imports, because Java requires imports before the class declaration.
        createHeader();
        
        //add static db access methods
        createMainMethods();
        
       
        //create single methods for every class
        for(Class c : classes)
        {
            createDeleteMethodsForClass(c);
            createUpdateMethodsForClass(c);
            createLoadMethodsForClass(c);
        }
        // Writes the single closing brace that ends the generated class, so it must be the last
        // call.
        createFooter();
    }
    
    /**
     * For Foo this emits deleteFoo(Foo obj), which casts and passes the object to the generic
     * delete(Object), and deleteFoo(int id).
     */
    private void createDeleteMethodsForClass(Class c)
    {
        add("/**\n * Deletes "+c.getSimpleName()+" from database by class\n */");
        add("public static synchronized   void delete" + c.getSimpleName()
            + "(" + c.getSimpleName() + " obj)");
        add("{");
        add("\tdelete((" + c.getSimpleName() + ")obj);");
        add("}");
        
        add("/**\n * Deletes "+c.getSimpleName()+" from database by id */");
        add("public static synchronized   void delete" + c.getSimpleName()+ "(int id)");
        add("{");
        // The id overload first calls loadFoo(id), which is emitted later by
        // createLoadMethodsForClass. Java allows methods to be used before they are declared, so
        // the order here does not matter to the generated code.
        add("\t"+c.getSimpleName() + " obj ="+"load"+c.getSimpleName() + "(id);");
        add("\tdelete"+c.getSimpleName() + "(obj);");
        add("}");
    }
    private void createUpdateMethodsForClass(Class c)
    {
        
    }

    /**
     * For Foo this emits loadFoo(int id), which forwards to load(Foo.class, id) and casts the
     * result, and getAllFoo(), which forwards to getAll(Foo.class).
     */
    private void createLoadMethodsForClass(Class c)
    {
        //load single class
        add("\n/**\n * loads "+c.getSimpleName()+" from database by id\n */");
        add("public static synchronized  "+c.getSimpleName()+" load" + c.getSimpleName()+ "(int id)");
        add("{");
        add("\t  return (" + c.getSimpleName() + ") load(" + c.getSimpleName()+".class, id);");
        add("}");
        
        //get all from DB
        add("\n/**\n * returns all "+c.getSimpleName()+" in a list \n */");
        add(" public  static synchronized   ArrayList<" + c.getSimpleName()
                + "> getAll" + c.getSimpleName() + "()");
        add("{");
        add("\t          return (ArrayList<" + c.getSimpleName()
                + ">) getAll(" + c.getSimpleName() + ".class);");
        add("}");
        
    }
    
    
    /**
     * The emitted static logger field is the one used by the generated load method. The emitted
     * constructor only fetches the current session into a local variable.
     */
    private void createHeader()
  {
       add("/**");
       add(" *");
       add(" * @author auto created by DBMangerCreator"+
       "*/");
       add("public class DBManager");
       add("{");
       add("    private static Logger logger = Logger.getLogger( DBManager.class );");
       add("\tpublic DBManager()");
       add("\t{");
       add("\t\tSession s = HibernateUtil.getCurrentSession();");
       add("\t}");
  }
    private void createFooter()
  {
       // Marks the end of the generated methods just before the closing brace.
       add("//##################### part for own methods #########################");
       add("}");
  }
    /**
     * These calls run in order and set the order of the generic methods in the output, ahead of
     * all typed wrappers.
     */
    private void createMainMethods()
    {
       createBasicLoadMethods();
       createBasicFlushMethods();
       createBasicGetMethods();
       createBasicSaveMethods();
       createBasicSaveOrUpdateMethods();
       createBasicUpdateMethods();
       createBasicDeleteMethods();
       createMergeMethods();
       createEvictMethods();
    }
    /**
     * The emitted load falls back to s.load only when s.get returned null for that id, and commits
     * its transaction.
     */
    private void createBasicLoadMethods()
    {
       add("protected static Object load(Class refClass, int id) ");
       add("{");
       add("  Session s = HibernateUtil.getSessionFactory().getCurrentSession();");
       add("  try");
	   add("     {\ts.beginTransaction();");
	   add("    \t Object o = s.get(refClass, id);");
	   add("    \t logger.info(\"get object\");");
	   add("    \t if(o==null)");
       add("   \t {");
       add("   \t\t logger.info(\"load object\");");
       add("   \t\t o=s.load(refClass, id);");
	   add("  \t }");
       add("      s.getTransaction().commit();");
       add("      return o;");
       add("   }");

       add(" \tcatch (HibernateException ex)");
       add("{");
       // In the emitted load, a failure to roll back is caught and dropped. The original exception
       // is then rethrown as a RuntimeException that carries only its message.
       add("\t\t\tif (s != null && s.getTransaction() != null)");
       add("\t\t\t\ttry");
       add("\t\t\t\t{");
       add("\t\t\t\t\ts.getTransaction().rollback();");
	   add("\t\t\t}");
	   add("\t\t\t\tcatch (HibernateException exRb)");
	   add("\t\t\t{");
	   add("\t\t\t}");
	   add("throw new RuntimeException(ex.getMessage());");
	   add("}");
	   add(" finally");
	   add(" {");
	   add("  }");
	   add("}");
    }
    /**
     * Emits save(Object). It opens a transaction on the current session, saves the object and
     * commits. The saveOrUpdate, merge, evict, delete and update generators below emit this same
     * shape with a different session call.
     */
    private void createBasicSaveMethods()
    {
        add(" public static synchronized   void save(Object o)");
        add(" {");
        add("\t\tSession s=null;");
        add("\t\ttry");
        add("   {");
        add("     s = HibernateUtil.getSessionFactory().getCurrentSession();");
        add("     s.beginTransaction();");
        add("     s.save(o);");
        add("    s.getTransaction().commit();");
        add("\t\t}");
        add("\t\tcatch (HibernateException ex)");
        add("\t\t{");
        // Before rolling back, the guard checks that the session was obtained. The session
        // variable stays null if getCurrentSession() itself threw.
        add("\t\t\tif (s != null && s.getTransaction() != null)");
        add("\t\t\ttry");
        add("\t\t\t{");
        add("\t\t\t\ts.getTransaction().rollback();");
        add("\t\t\t}");
        add("\t\t\tcatch (HibernateException exRb)");
        add("\t\t\t{");
        add("\t\t\t}");
        // Unlike the emitted load, these methods rethrow the original HibernateException unchanged
        // after an attempted rollback.
        add("\t\t\tthrow ex;");
        add("\t\t}");
        add("}");
    }
    
    private void createBasicSaveAllMethods()
    {
        add(" public static synchronized void saveAll(Collection collection)");
        add(" {");
        add("\t for(Object o : collection)");
   	    add("\t {");
   	    add("\t\t DBManager.save(o);");
   	    add("\t }");
        add(" }");
    }
    private void createBasicSaveOrUpdateMethods()
    {
        add(" public static synchronized   void saveOrUpdate(Object o)");
        add(" {");
        add("\t\tSession s=null;");
        add("\t\ttry");
        add("   {");
        add("     s = HibernateUtil.getSessionFactory().getCurrentSession();");
        add("     s.beginTransaction();");
        add("     s.saveOrUpdate(o);");
        add("    s.getTransaction().commit();");
        add("\t\t}");
        add("\t\tcatch (HibernateException ex)");
        add("\t\t{");
        add("\t\t\tif (s != null && s.getTransaction() != null)");
        add("\t\t\ttry");
        add("\t\t\t{");
        add("\t\t\t\ts.getTransaction().rollback();");
        add("\t\t\t}");
        add("\t\t\tcatch (HibernateException exRb)");
        add("\t\t\t{");
        add("\t\t\t}");
        add("\t\t\tthrow ex;");
        add("\t\t}");
        add("}");
    }
   
    private void createMergeMethods()
    {
        add(" public static synchronized   void merge(Object o)");
        add(" {");
        add("\t\tSession s=null;");
        add("\t\ttry");
        add("   {");
        add("     s = HibernateUtil.getSessionFactory().getCurrentSession();");
        add("     s.beginTransaction();");
        add("     s.merge(o);");
        add("    s.getTransaction().commit();");
        add("\t\t}");
        add("\t\tcatch (HibernateException ex)");
        add("\t\t{");
        add("\t\t\tif (s != null && s.getTransaction() != null)");
        add("\t\t\ttry");
        add("\t\t\t{");
        add("\t\t\t\ts.getTransaction().rollback();");
        add("\t\t\t}");
        add("\t\t\tcatch (HibernateException exRb)");
        add("\t\t\t{");
        add("\t\t\t}");
        add("\t\t\tthrow ex;");
        add("\t\t}");
        add("}");
    }
    private void createEvictMethods()
    {
        add(" public static synchronized   void evict(Object o)");
        add(" {");
        add("\t\tSession s=null;");
        add("\t\ttry");
        add("   {");
        add("     s = HibernateUtil.getSessionFactory().getCurrentSession();");
        add("     s.beginTransaction();");
        add("     s.evict(o);");
        add("    s.getTransaction().commit();");
        add("\t\t}");
        add("\t\tcatch (HibernateException ex)");
        add("\t\t{");
        add("\t\t\tif (s != null && s.getTransaction() != null)");
        add("\t\t\ttry");
        add("\t\t\t{");
        add("\t\t\t\ts.getTransaction().rollback();");
        add("\t\t\t}");
        add("\t\t\tcatch (HibernateException exRb)");
        add("\t\t\t{");
        add("\t\t\t}");
        add("\t\t\tthrow ex;");
        add("\t\t}");
        add("}");
    }
    /**
     * The emitted delete(Object) is the method that every generated deleteFoo overload finally
     * reaches.
     */
    private void createBasicDeleteMethods()
    {
        add(" public static synchronized   void delete(Object o)");
        add(" {");
        add("\t\tSession s=null;");
        add("\t\ttry");
        add("   {");
        add("     s = HibernateUtil.getSessionFactory().getCurrentSession();");
        add("     s.beginTransaction();");
        add("     s.delete(o);");
        add("    s.getTransaction().commit();");
        add("\t\t}");
        add("\t\tcatch (HibernateException ex)");
        add("\t\t{");
        add("\t\t\tif (s != null && s.getTransaction() != null)");
        add("\t\t\ttry");
        add("\t\t\t{");
        add("\t\t\t\ts.getTransaction().rollback();");
        add("\t\t\t}");
        add("\t\t\tcatch (HibernateException exRb)");
        add("\t\t\t{");
        add("\t\t\t}");
        add("\t\t\tthrow ex;");
        add("\t\t}");
        add("}");
    }
    private void createBasicUpdateMethods()
    {
        add(" public static synchronized   void update(Object o)");
        add(" {");
        add("\t\tSession s=null;");
        add("\t\ttry");
        add("   {");
        add("     s = HibernateUtil.getSessionFactory().getCurrentSession();");
        add("     s.beginTransaction();");
        add("     s.update(o);");
        add("    s.getTransaction().commit();");
        add("\t\t}");
        add("\t\tcatch (HibernateException ex)");
        add("\t\t{");
        add("\t\t\tif (s != null && s.getTransaction() != null)");
        add("\t\t\ttry");
        add("\t\t\t{");
        add("\t\t\t\ts.getTransaction().rollback();");
        add("\t\t\t}");
        add("\t\t\tcatch (HibernateException exRb)");
        add("\t\t\t{");
        add("\t\t\t}");
        add("\t\t\tthrow ex;");
        add("\t\t}");
        add("}");
    }
    private void createBasicFlushMethods()
    {
        
    }
    private void createBasicGetMethods()
    {
    	add("  /**");
        add("   * returns all elements from the given class");
        add("   * @param c the class which's items should be read from the db");
        add("   * @return");
        add("    */");
        // The emitted getAll has no catch block. An exception from the criteria query or the
        // commit leaves the method without a rollback, and the query returns an untyped list of
        // every row of the given class.
        add("  public static synchronized   List getAll(Class c)");
        add("  {");
        add("  Session s = HibernateUtil.getSessionFactory().getCurrentSession();");
        add("      s.beginTransaction();");
        add("      Criteria criteria = s.createCriteria(c);");
        add("      List ret=criteria.list();");
        add("       s.getTransaction().commit();");
        add("       return ret;");
        add("   }");
    }
    
    /**
     * The only writer to content, which is how all generator methods share the single output
     * buffer.
     */
    private void add(String s)
    {
        content.append(s + lf);
    }
    /**
     * @return the content
     */
    public StringBuffer getContent()
    {
        return content;
    }
    /**
     * @param content the content to set
     */
    public void setContent(StringBuffer content)
    {
        this.content = content;
    }
}

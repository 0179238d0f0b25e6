/*
 * Builds one lookup table, filled once in a static initializer, that turns a database product
 * description such as "ORACLE 8.1.6" into a MIRDataStoreVersion holding a product name plus major,
 * minor and build numbers. The private constants are the lookup texts. Every entry goes through
 * add, which stores it in the package-visible versionMap. The first group of add calls keys on
 * product names that include a version. The second group keys on bare product names and gives each
 * a default version. Keys are matched by exact String equality, so case, spacing and punctuation
 * must match, and a text that was never added has no entry.
 */
package MITI.bridges.datatypelib;

import java.util.HashMap;

/**
 * Definitions of database names and their mapping onto data store versions.
 */
class MIRSystemTypeHandler {

    /*
     * The data store versions
     */

    private static final String DBM_SQL_400          = "SQL/400";
    /**
     * This text is the lookup key, but the stored name is the shorter "SQL/DS" at 1.0.0, so the
     * key and the resulting name need not be spelled alike.
     */
    private static final String DBM_SQL_DATASYSTEM   = "SQL/Data System";

    /**
     * The three AS/400 keys differ only in the major number (2, 3 or 4). The "SQL/400" key yields
     * AS/400 2.0.0, and the bare "AS/400" key yields the newest of them, 4.0.0.
     */
    private static final String DBM_AS_400_2         = "AS/400 2";
    private static final String DBM_AS_400_3         = "AS/400 3";
    private static final String DBM_AS_400_4         = "AS/400 4";

    private static final String DBM_DB2_6000_2_1     = "DB2/6000 2.1";

    private static final String DBM_DB2_MVS_2        = "DB2/MVS 2";
    private static final String DBM_DB2_MVS_3        = "DB2/MVS 3";
    private static final String DBM_DB2_MVS_4        = "DB2/MVS 4";

    /**
     * Each DB2/390 key from 5 to 8 maps to the DB2/390 name with that major number, and 8.0.0 is
     * also the default for the bare name.
     */
    private static final String DBM_DB2_390_5        = "DB2/390 5";
    private static final String DBM_DB2_390_6        = "DB2/390 6";
    private static final String DBM_DB2_390_7        = "DB2/390 7";
    private static final String DBM_DB2_390_8        = "DB2/390 8";
    
    /**
     * Stored under the name "DB2/ZOS", with a capital Z, rather than under the DB2/390 name, so a
     * result for this key carries a name that no other entry uses.
     */
    private static final String DBM_DB2_zOS_9        = "DB2/zOS 9";

    /**
     * Both generic DB2 keys are filed under the DB2/UDB name, so "DB2 5.x" and "DB2/UDB 5" give
     * the same name and the same numbers.
     */
    private static final String DBM_DB2_5_X          = "DB2 5.x";
    private static final String DBM_DB2_6_X          = "DB2 6.x";
    private static final String DBM_DB2_CS_2         = "DB2/CS 2";

    private static final String DBM_DB2_UDB_5        = "DB2/UDB 5";
    private static final String DBM_DB2_UDB_6        = "DB2/UDB 6";
    private static final String DBM_DB2_UDB_7        = "DB2/UDB 7";
    private static final String DBM_DB2_UDB_8        = "DB2/UDB 8";

    private static final String DBM_DB2_UDB_9        = "DB2/UDB 9";

    /**
     * The 4GL key yields INFORMIX 5.0.0, exactly like "INFORMIX 5.x", so two different keys here
     * produce the same result.
     */
    private static final String DBM_INFORMIX_4GL_5   = "INFORMIX 4GL 5.0";
    private static final String DBM_INFORMIX_4       = "INFORMIX 4.x";
    private static final String DBM_INFORMIX_5       = "INFORMIX 5.x";
    private static final String DBM_INFORMIX_6       = "INFORMIX 6.x";
    private static final String DBM_INFORMIX_7       = "INFORMIX 7.x";

    private static final String DBM_INFORMIX_8       = "INFORMIX 8.x";
    private static final String DBM_INFORMIX_9       = "INFORMIX 9.x";
    /**
     * The key holds no version digits of its own, and the table gives it INFORMIX 9.2.0, the same
     * as "Informix 9.2.x" and the bare "INFORMIX" default.
     */
    private static final String DBM_INFORMIX_2000    = "INFORMIX 2000";

    private static final String DBM_REDBRICK_3       = "Red Brick 3.0";
    private static final String DBM_REDBRICK_4       = "Red Brick 4.0";
    private static final String DBM_REDBRICK_5       = "Red Brick 5.x";

    private static final String DBM_OS2_DM           = "OS/2 Database Manager";

    private static final String DBM_UNIVERSE_7       =  "UniVerse 7.0";

    private static final String DBM_INGRES_5         = "Ingres 5";
    private static final String DBM_INGRES_6_4       = "Ingres 6.4";

    /**
     * The Ingres 1.x and 2.x keys get major numbers 7 and 8, not 1 and 2. The "CA OpenIngres" key
     * also yields 8.0.0, which is the bare "Ingres" default too.
     */
    private static final String DBM_INGRES_1_x        = "Ingres 1.x";
    private static final String DBM_INGRES_2_x        = "Ingres 2.x";
    private static final String DBM_OPENINGRES        = "CA OpenIngres";
    private static final String DBM_CLIPPER          = "Clipper";
    private static final String DBM_CA_DB            = "CA-DB";
    private static final String DBM_DATACOM          = "DATACOM";

    private static final String DBM_ORACLE_5         = "ORACLE 5";
    private static final String DBM_ORACLE_6         = "ORACLE 6";
    private static final String DBM_ORACLE_7_0       = "ORACLE 7.0";
    private static final String DBM_ORACLE_7_1       = "ORACLE 7.1";
    private static final String DBM_ORACLE_7_2       = "ORACLE 7.2";
    private static final String DBM_ORACLE_7_3       = "ORACLE 7.3";

    /**
     * A ".x" key sets minor and build to zero, so "ORACLE 8.x" gives 8.0.0, while the 8.1.5 and
     * 8.1.6 keys set all three parts.
     */
    private static final String DBM_ORACLE_8       = "ORACLE 8.x";
    private static final String DBM_ORACLE_8_1_5   = "ORACLE 8.1.5";
    private static final String DBM_ORACLE_8_1_6   = "ORACLE 8.1.6";
    private static final String DBM_ORACLE_9       = "ORACLE 9.x";
    private static final String DBM_ORACLE_10      = "ORACLE 10.x";
    private static final String DBM_ORACLE_11      = "ORACLE 11.x";
    private static final String DBM_RDB_1_0         = "Rdb 1.0";
    private static final String DBM_RDB_4_0         = "Rdb 4.0";
    private static final String DBM_RDB_4_2         = "Rdb 4.2";
    private static final String DBM_RDB_5_0         = "Rdb 5.0";
    private static final String DBM_RDB_6_0         = "Rdb 6.0";

    private static final String DBM_RDB_7_0           = "Rdb 7.0";

    private static final String DBM_ACCESS_1_0     = "Access 1.0";
    private static final String DBM_ACCESS_1_1     = "Access 1.1";
    private static final String DBM_ACCESS_2_0     = "Access 2.0";
    private static final String DBM_ACCESS_7       = "Access 7";
    /**
     * Releases named by a year get running major numbers: "Access 97" becomes 8.0.0 and "Access
     * 2000" becomes 9.0.0, one step after "Access 7" at 7.0.0.
     */
    private static final String DBM_ACCESS_97      = "Access 97";

    private static final String DBM_ACCESS_2000    = "Access 2000";

    private static final String DBM_FOXPRO_2_5      = "FoxPro 2.5";
    private static final String DBM_FOXPRO_3       = "FoxPro 3.0";
    private static final String DBM_FOXPRO_5       = "FoxPro 5.0";

    private static final String DBM_SQLSERVER_4    = "SQL Server 4.x";
    private static final String DBM_SQLSERVER_6    = "SQL Server 6.x";
    private static final String DBM_SQLSERVER_7    = "SQL Server 7.x";

    /**
     * In the same way, 2000, 2005 and 2008 become majors 8, 9 and 10 under "MICROSOFT SQL SERVER",
     * following major 7 for "SQL Server 7.x".
     */
    private static final String DBM_SQLSERVER_2000 = "SQL Server 2000";
    private static final String DBM_SQLSERVER_2005 = "SQL Server 2005";
    private static final String DBM_SQLSERVER_2008 = "SQL Server 2008";

    private static final String DBM_WATCOM_3       = "WATCOM 3";
    private static final String DBM_WATCOM_4       = "WATCOM 4";
    private static final String DBM_SYBASE_SQL_4_2   = "SYBASE SQL 4.2";
    private static final String DBM_SYBASE_SQL_ANYWHERE_5   = "SYBASE SQL Anywhere 5.x";

    private static final String DBM_SYBASE_AS_ANYWHERE_6      = "SYBASE AS Anywhere 6";
    private static final String DBM_SYBASE_AS_ANYWHERE_7      = "SYBASE AS Anywhere 7";
    private static final String DBM_SYBASE_AS_ANYWHERE_8      = "SYBASE AS Anywhere 8";
    private static final String DBM_SYBASE_AS_ANYWHERE_9      = "SYBASE AS Anywhere 9";

    private static final String DBM_SYBASE_SQL_10   = "SYBASE SQL 10.x"; 
    private static final String DBM_SYBASE_SQL_11   = "SYBASE SQL 11.x";
    private static final String DBM_SYBASE_SQL_12   = "SYBASE SQL 12.x";
    private static final String DBM_SYBASE_AS_11_5  = "SYBASE AS Enterprise 11.5";
    private static final String DBM_SYBASE_AS_12    = "SYBASE AS Enterprise 12.0";
    private static final String DBM_SYBASE_AS_12_5  = "SYBASE AS Enterprise 12.5";
    private static final String DBM_SYBASE_AS_15    = "SYBASE AS Enterprise 15.0";

    private static final String DBM_SYBASE_IQ_12    = "SYBASE AS IQ 12.0";
    /**
     * This is the only IQ key with a non-zero build part, stored as 12.4.3.
     */
    private static final String DBM_SYBASE_IQ_12_4_3= "SYBASE AS IQ 12.4.3";
    private static final String DBM_SYBASE_IQ_12_5  = "SYBASE AS IQ 12.5";


    private static final String DBM_INTERBASE_4_1  = "InterBase 4.1";
    private static final String DBM_INTERBASE_5    = "InterBase 5.x";
    private static final String DBM_INTERBASE_6    = "InterBase 6.x";

    private static final String DBM_ODBC_2         = "ODBC 2.0";
    private static final String DBM_ODBC_3         = "ODBC 3.0";
    private static final String DBM_PROGRESS_7    =  "PROGRESS 7.0";
    private static final String DBM_PROGRESS_8    =  "PROGRESS 8.x";
    private static final String DBM_SAS            = "SAS";
    private static final String DBM_SQLBASE_1      = "SQLBase 1.0";
    private static final String DBM_SQLBASE_5      = "SQLBase 5.0";
    private static final String DBM_SQLBASE_6      = "SQLBase 6.x";
    private static final String DBM_TERADATA_1     = "Teradata 1";
    /**
     * Stored as 2.6.2 rather than 2.0.0. The bare "Teradata" key also yields 2.6.2, not the 12.0.0
     * of "Teradata 12".
     */
    private static final String DBM_TERADATA_2     = "Teradata 2.x";
    private static final String DBM_TERADATA_12    = "Teradata 12";


    private static final String DBM_DBASE_III      = "dBASE III";
    private static final String DBM_DBASE_IV       = "dBASE IV";
    private static final String DBM_DBASE_5        = "dBASE 5.0 for Windows";

    /**
     * Filed as "DBASE" 5.0.0, the same as "dBASE 5.0 for Windows", so the two keys give results
     * that cannot be told apart.
     */
    private static final String DBM_VISUAL_DBASE_5 = "Visual dBASE 5.0";

    private static final String DBM_PARADOX_4      = "Paradox 4.x";
    private static final String DBM_PARADOX_5      = "Paradox 5.x";
    private static final String DBM_PARADOX_7      = "Paradox 7.x";
    /**
     * "ANSI SQL 92" and "ANSI Level 2" both yield "ANSI SQL" 1.0.0, with no version difference
     * between them.
     */
    private static final String DBM_ANSI_SQL_92    = "ANSI SQL 92";
    private static final String DBM_ANSI_2         = "ANSI Level 2";
    private static final String DBM_ADABAS         = "ADABAS D";
    private static final String DBM_ALLBASE        = "ALLBASE/SQL F";
    private static final String DBM_ALLBASE_G1     = "ALLBASE/SQL G.1";
    private static final String DBM_EMPRESS        = "Empress";
    private static final String DBM_MAGICII_5      = "MAGIC II V5.0";
    private static final String DBM_NS_SQL         = "NonStop SQL";
    private static final String DBM_NS_DBR         = "NS-DBR";
    /**
     * The whole text, "Version 3" included, is the key. It maps to the name "OMNIS 7" with major
     * number 3.
     */
    private static final String DBM_OMNIS_7        = "OMNIS 7 Version 3";
    private static final String DBM_QE_3           = "Q+E 3.0";
    private static final String DBM_RBASE_3_1      = "R:BASE Version 3.1";
    private static final String DBM_RBASE_4_5      = "R:BASE Version 4.5";
    private static final String DBM_RBASE_5_5      = "R:BASE Version 5.5";
    private static final String DBM_SUPRA          = "Supra";
    private static final String DBM_UNIFY_2000     = "Unify 2000 V2.1";
    private static final String DBM_XDB_3          = "XDB 3.0";
    private static final String DBM_MY_SQL_3_22    = "MySQL 3.22";
    private static final String DBM_MY_SQL_3_23    = "MySQL 3.23";
    private static final String DBM_MY_SQL_4_0     = "MySQL 4.0";
    private static final String DBM_MY_SQL_5_0     = "MySQL 5.0";

    /*
     * The data store names
     */

    private static final String DBM_AS_400         = "AS/400";

    /**
     * The bare names from here on are the keys of the default entries at the end of the static
     * initializer. Several, such as "DB2" or "SQL Server", resolve to a stored name spelled
     * differently from the key.
     */
    private static final String DBM_DB2_6000       = "DB2/6000";
    private static final String DBM_DB2_MVS        = "DB2/MVS";
    private static final String DBM_DB2_390        = "DB2/390";  

    private static final String DBM_DB2            = "DB2";

    private static final String DBM_DB2_CS         = "DB2/CS"; 
    private static final String DBM_DB2_UDB        = "DB2/UDB"; 

    /**
     * HiRDB and JDBC have no versioned keys and can only be found by the bare name, and both yield
     * version 1.0.0.
     */
    private static final String DBM_HIRDB = "HiRDB";
    private static final String DBM_INFORMIX = "INFORMIX";
    private static final String DBM_INGRES = "Ingres";
    private static final String DBM_INTERBASE = "InterBase";
    private static final String DBM_JDBC = "JDBC";
    private static final String DBM_ODBC = "ODBC";
    private static final String DBM_ORACLE = "ORACLE";
    private static final String DBM_PROGRESS = "PROGRESS";
    private static final String DBM_RDB = "Rdb";
    private static final String DBM_REDBRICK = "Red Brick";
    private static final String DBM_SQLSERVER = "SQL Server";
    private static final String DBM_SQLBASE = "SQLBase";
    private static final String DBM_SYBASE_SQL = "SYBASE SQL";
    private static final String DBM_SYBASE_SQL_ANYWHERE = "SYBASE SQL Anywhere";

    private static final String DBM_SYBASE_AS_ANYWHERE = "SYBASE AS Anywhere";
    private static final String DBM_SYBASE_AS = "SYBASE AS Enterprise";
    private static final String DBM_SYBASE_IQ = "SYBASE AS IQ";
    private static final String DBM_TERADATA   = "Teradata";
    private static final String DBM_WATCOM     = "WATCOM";
    private static final String DBM_ACCESS    = "Access";

    /**
     * The bare key for this family is "dBASE for Windows", so a lookup of plain "dBASE" finds no
     * entry.
     */
    private static final String DBM_DBASE     = "dBASE for Windows";

    private static final String DBM_FOXPRO     = "FoxPro";
    private static final String DBM_PARADOX   =  "Paradox";
    private static final String DBM_ANSI_SQL  =  "ANSI SQL";
    private static final String DBM_MAGICII   =  "MAGIC II";
    private static final String DBM_OMNIS     = "OMNIS";
    private static final String DBM_QE        = "Q+E";
    private static final String DBM_RBASE     = "R:BASE";
    private static final String DBM_UNIFY     = "Unify";
    private static final String DBM_UNIVERSE  = "UniVerse";
    private static final String DBM_VISUAL_DBASE = "Visual dBASE";

    private static final String DBM_XDB        = "XDB";
    private static final String DBM_MY_SQL    = "MySQL";

    /**
     * Builds one MIRDataStoreVersion from the stored name and the three version parts, then files
     * it in versionMap under the lookup text. HashMap.put replaces any earlier value, so when a
     * key is passed twice the later call decides the result. "InterBase" is one such key.
     */
    private static void add(String search, String name, int major, int minor, int build) {
        MIRDataStoreVersion dbmsVersion = new MIRDataStoreVersion(name, major, minor,
                                                       build);
        versionMap.put(search,dbmsVersion);
    }

    /**
     * Must stay above the static block. Static initializers run in textual order, so if this
     * declaration came later, add would find the field null, and class initialization would fail
     * with a NullPointerException. Keys are compared with String.equals.
     */
    static HashMap<String,MIRDataStoreVersion> versionMap = new HashMap<String,MIRDataStoreVersion>();

    static {
        /*
         * Map specific version names onto their versions.
         */
        add(DBM_SQL_400, DBM_AS_400, 2, 0, 0);
        // The stored name comes from a literal rather than a constant, so it appears nowhere else
        // as a key.
        add(DBM_SQL_DATASYSTEM, "SQL/DS", 1, 0, 0);
        add(DBM_AS_400_2, DBM_AS_400, 2, 0, 0);
        add(DBM_AS_400_3, DBM_AS_400, 3, 0, 0);
        add(DBM_AS_400_4, DBM_AS_400, 4, 0, 0);
        add(DBM_DB2_6000_2_1, DBM_DB2_6000, 2, 1, 0);
        add(DBM_DB2_MVS_2, DBM_DB2_MVS, 2, 0, 0);
        add(DBM_DB2_MVS_3, DBM_DB2_MVS, 3, 0, 0);
        add(DBM_DB2_MVS_4, DBM_DB2_MVS, 4, 0, 0);

        add(DBM_DB2_390_5, DBM_DB2_390, 5, 0, 0);
        add(DBM_DB2_390_6, DBM_DB2_390, 6, 0, 0);
        add(DBM_DB2_390_7, DBM_DB2_390, 7, 0, 0);
        add(DBM_DB2_390_8, DBM_DB2_390, 8, 0, 0);
        // A DB2 key whose stored name differs from the DB2/390 name used for majors 5 through 8
        // above.
        add(DBM_DB2_zOS_9, "DB2/ZOS", 9, 0, 0);

        add(DBM_DB2_5_X, DBM_DB2_UDB, 5, 0, 0);
        add(DBM_DB2_6_X, DBM_DB2_UDB, 6, 0, 0);
        add(DBM_DB2_CS_2, DBM_DB2_CS, 2, 0, 0);

        add(DBM_DB2_UDB_5, DBM_DB2_UDB, 5, 0, 0);
        add(DBM_DB2_UDB_6, DBM_DB2_UDB, 6, 0, 0);
        add(DBM_DB2_UDB_7, DBM_DB2_UDB, 7, 0, 0);
        add(DBM_DB2_UDB_8, DBM_DB2_UDB, 8, 0, 0);
        add(DBM_DB2_UDB_9, DBM_DB2_UDB, 9, 0, 0);


        add(DBM_INFORMIX_4GL_5, DBM_INFORMIX, 5, 0, 0);
        add(DBM_INFORMIX_4, DBM_INFORMIX, 4, 0, 0);
        add(DBM_INFORMIX_5, DBM_INFORMIX, 5, 0, 0);
        add(DBM_INFORMIX_6, DBM_INFORMIX, 6, 0, 0);
        add(DBM_INFORMIX_7, DBM_INFORMIX, 7, 0, 0);
        // A mixed-case spelling gets its own key because String keys are case sensitive. "Informix
        // 7.x" and "INFORMIX 7.x" both yield INFORMIX 7.0.0.
        add("Informix 7.x", DBM_INFORMIX, 7, 0, 0);
        add(DBM_INFORMIX_8, DBM_INFORMIX, 8, 0, 0);
        add(DBM_INFORMIX_9, DBM_INFORMIX, 9, 0, 0);
        // The only Informix key with a non-zero minor part below 9.2: "Informix 9.1.x" yields
        // 9.1.0.
        add("Informix 9.1.x", DBM_INFORMIX, 9, 1, 0);
        add(DBM_INFORMIX_2000, DBM_INFORMIX, 9, 2, 0);
        add("Informix 9.2.x", DBM_INFORMIX, 9, 2, 0);



        add(DBM_REDBRICK_3, "RED BRICK", 3, 0, 0);
        add(DBM_REDBRICK_4, "RED BRICK", 4, 0, 0);
        add(DBM_REDBRICK_5, "RED BRICK", 5, 0, 0);

        add(DBM_OS2_DM, "OS/2 DATABASE MANAGER", 1, 0, 0);


        add(DBM_UNIVERSE_7, "UNIVERSE", 7, 0, 0);

        add(DBM_INGRES_5, "INGRES", 5, 0, 0);
        add(DBM_INGRES_6_4, "INGRES", 6, 4, 0);


        // Ingres 1.x becomes major 7 and Ingres 2.x major 8, continuing the numbering after
        // "Ingres 6.4".
        add(DBM_INGRES_1_x, "INGRES", 7, 0, 0);
        add(DBM_INGRES_2_x, "INGRES", 8, 0, 0);
        add(DBM_OPENINGRES, "INGRES", 8, 0, 0);
        add(DBM_CLIPPER, "CLIPPER", 5, 0, 0);
        add(DBM_CA_DB, "CA-DB", 1, 0, 0);
        add(DBM_DATACOM, "DATACOM", 1, 0, 0);

        add(DBM_ORACLE_5, DBM_ORACLE, 5, 0, 0);
        add(DBM_ORACLE_6, DBM_ORACLE, 6, 0, 0);
        add(DBM_ORACLE_7_0, DBM_ORACLE, 7, 0, 0);
        add(DBM_ORACLE_7_1, DBM_ORACLE, 7, 1, 0);
        add(DBM_ORACLE_7_2, DBM_ORACLE, 7, 2, 0);
        add(DBM_ORACLE_7_3, DBM_ORACLE, 7, 3, 0);
        add(DBM_ORACLE_8, DBM_ORACLE, 8, 0, 0);
        add(DBM_ORACLE_8_1_5, DBM_ORACLE, 8, 1, 5);
        add(DBM_ORACLE_8_1_6, DBM_ORACLE, 8, 1, 6);
        add(DBM_ORACLE_9, DBM_ORACLE, 9, 0, 0);
        add(DBM_ORACLE_10, DBM_ORACLE, 10, 0, 0);
        add(DBM_ORACLE_11, DBM_ORACLE, 11, 0, 0);
        add(DBM_RDB_1_0, "RDB", 1, 0, 0);
        add(DBM_RDB_4_0, "RDB", 4, 0, 0);
        add(DBM_RDB_4_2, "RDB", 4, 2, 0);
        add(DBM_RDB_5_0, "RDB", 5, 0, 0);
        add(DBM_RDB_6_0, "RDB", 6, 0, 0);

        add(DBM_RDB_7_0, "RDB", 7, 0, 0);

        add(DBM_ACCESS_1_0, "ACCESS", 1, 0, 0);
        add(DBM_ACCESS_1_1, "ACCESS", 1, 1, 0);
        add(DBM_ACCESS_2_0, "ACCESS", 2, 0, 0);
        add(DBM_ACCESS_7, "ACCESS", 7, 0, 0);
        // "Access 97" gets major 8 and "Access 2000" below gets major 9.
        add(DBM_ACCESS_97, "ACCESS", 8, 0, 0);


        add(DBM_ACCESS_2000, "ACCESS", 9, 0, 0);

        add(DBM_FOXPRO_2_5, "FOXPRO", 2, 5, 0);
        add(DBM_FOXPRO_3,   "FOXPRO", 3, 0, 0);
        add(DBM_FOXPRO_5,   "FOXPRO", 5, 0, 0);



        add(DBM_SQLSERVER_4, "MICROSOFT SQL SERVER", 4, 0, 0);
        add(DBM_SQLSERVER_6, "MICROSOFT SQL SERVER", 6, 0, 0);
        add(DBM_SQLSERVER_7, "MICROSOFT SQL SERVER", 7, 0, 0);

        // Year keys become majors 8, 9 and 10. For example, "SQL Server 2005" looks up MICROSOFT
        // SQL SERVER 9.0.0.
        add(DBM_SQLSERVER_2000, "MICROSOFT SQL SERVER", 8, 0, 0);
        add(DBM_SQLSERVER_2005, "MICROSOFT SQL SERVER", 9, 0, 0);
        add(DBM_SQLSERVER_2008, "MICROSOFT SQL SERVER", 10, 0, 0);

        add(DBM_WATCOM_3, DBM_WATCOM, 3, 0, 0);
        add(DBM_WATCOM_4, DBM_WATCOM, 4, 0, 0);
        add(DBM_SYBASE_SQL_4_2, "SYBASE SQL SERVER", 4, 2, 0);

        add(DBM_SYBASE_SQL_ANYWHERE_5, "SYBASE SQL ANYWHERE", 5, 0, 0);
        add(DBM_SYBASE_AS_ANYWHERE_6, "SYBASE AS ANYWHERE", 6, 0, 0);
        add(DBM_SYBASE_AS_ANYWHERE_7, "SYBASE AS ANYWHERE", 7, 0, 0);
        add(DBM_SYBASE_AS_ANYWHERE_8, "SYBASE AS ANYWHERE", 8, 0, 0);
        add(DBM_SYBASE_AS_ANYWHERE_9, "SYBASE AS ANYWHERE", 9, 0, 0);

        add(DBM_SYBASE_SQL_10, "SYBASE SQL SERVER", 10, 0, 0);
        add(DBM_SYBASE_SQL_11, "SYBASE SQL SERVER", 11, 0, 0);
        add(DBM_SYBASE_SQL_12, "SYBASE SQL SERVER", 12, 0, 0);
        add(DBM_SYBASE_AS_11_5, "SYBASE AS ENTERPRISE", 11, 5, 0);
        add(DBM_SYBASE_AS_12, "SYBASE AS ENTERPRISE", 12, 0, 0);
        add(DBM_SYBASE_AS_12_5, "SYBASE AS ENTERPRISE", 12, 5, 0);
        add(DBM_SYBASE_AS_15, "SYBASE AS ENTERPRISE", 15, 0, 0);
        add(DBM_SYBASE_IQ_12, "SYBASE IQ", 12, 0, 0);
        add(DBM_SYBASE_IQ_12_4_3, "SYBASE IQ", 12, 4, 3);
        add(DBM_SYBASE_IQ_12_5, "SYBASE IQ", 12, 5, 0);


        add(DBM_HIRDB, "HIRDB", 1, 0, 0);
        // The first put for the bare key "InterBase" stores 4.0.0. The default section puts the
        // same key again with 6.0.0, which replaces this value, so a lookup of "InterBase" yields
        // 6.0.0.
        add(DBM_INTERBASE, "INTERBASE", 4, 0, 0);
        add(DBM_INTERBASE_4_1, "INTERBASE", 4, 1, 0);


        add(DBM_INTERBASE_5, "INTERBASE", 5, 0, 0);
        add(DBM_INTERBASE_6, "INTERBASE", 6, 0, 0);

        add(DBM_ODBC_2, DBM_ODBC, 2, 0, 0);
        add(DBM_ODBC_3, DBM_ODBC, 3, 0, 0);


        add(DBM_PROGRESS_7, DBM_PROGRESS, 7, 0, 0);
        add(DBM_PROGRESS_8, DBM_PROGRESS, 8, 0, 0);


        add(DBM_SAS, "SAS", 1, 0, 0);
        add(DBM_SQLBASE_1, "SQLBASE", 1, 0, 0);
        add(DBM_SQLBASE_5, "SQLBASE", 5, 0, 0);
        add(DBM_SQLBASE_6, "SQLBASE", 6, 0, 0);
        add(DBM_TERADATA_1, "TERADATA", 1, 0, 0);
        // "Teradata 2.x" is stored with all three parts set, as 2.6.2.
        add(DBM_TERADATA_2, "TERADATA", 2, 6, 2);
        add(DBM_TERADATA_12, "TERADATA", 12, 0, 0);

        add(DBM_DBASE_III,   "DBASE",  3, 0, 0);
        add(DBM_DBASE_IV,    "DBASE",  4, 0, 0);
        add(DBM_DBASE_5, "DBASE",  5, 0, 0);
        // Visual dBASE 5.0 shares the "DBASE" name and 5.0.0 with the dBASE 5.0 for Windows key.
        add(DBM_VISUAL_DBASE_5, "DBASE",  5, 0, 0);

        add(DBM_PARADOX_4, "PARADOX", 4, 0, 0);
        add(DBM_PARADOX_5, "PARADOX", 5, 0, 0);
        add(DBM_PARADOX_7, "PARADOX", 7, 0, 0);



        // Both ANSI keys map to version 1.0.0.
        add(DBM_ANSI_SQL_92, DBM_ANSI_SQL, 1, 0, 0);
        add(DBM_ANSI_2, DBM_ANSI_SQL, 1, 0, 0);


        add(DBM_ADABAS, "ADABAS D", 1, 0, 0);
        add(DBM_ALLBASE, "ALLBASE/SQL", 1, 0, 0);
        add(DBM_ALLBASE_G1, "ALLBASE/SQL", 1, 0, 0);
        add(DBM_EMPRESS, "EMPRESS", 1, 0, 0);
        add(DBM_MAGICII_5, DBM_MAGICII, 5, 0, 0);
        add(DBM_NS_SQL, "NONSTOP SQL", 1, 0, 0);
        add(DBM_NS_DBR, "NS-DBR", 1, 0, 0);
        // The stored name keeps the "7", and the "Version 3" in the key becomes the major number.
        add(DBM_OMNIS_7, "OMNIS 7", 3, 0, 0);
        add(DBM_QE_3   , DBM_QE,  3, 0, 0);
        add(DBM_RBASE_3_1, DBM_RBASE, 3, 1, 0);
        add(DBM_RBASE_4_5, DBM_RBASE, 4, 5, 0);
        add(DBM_RBASE_5_5, DBM_RBASE, 5, 5, 0);
        add(DBM_SUPRA, "SUPRA", 1, 0, 0);

        add(DBM_UNIFY_2000, "UNIFY", 2, 1, 0);
        add(DBM_XDB_3, DBM_XDB, 3, 0, 0);

        add(DBM_MY_SQL_3_22, "MYSQL", 3, 2, 2);
        add(DBM_MY_SQL_3_23, "MYSQL", 3, 2, 3);
        add(DBM_MY_SQL_4_0,  "MYSQL", 4, 0, 0);
        add(DBM_MY_SQL_5_0,  "MYSQL", 5, 0, 0);

        /*
         * Map version-less DBMS names onto default versions.
         */
        add(DBM_AS_400, DBM_AS_400, 4, 0, 0);
        // Each default entry here copies the version of one versioned key above. For example,
        // "DB2/6000" yields 2.1.0, the same as "DB2/6000 2.1".
        add(DBM_DB2_6000, DBM_DB2_6000, 2, 1, 0);
        add(DBM_DB2_MVS, DBM_DB2_MVS, 4, 0, 0);
        add(DBM_DB2_390, DBM_DB2_390, 8, 0, 0);
        // The generic "DB2" key yields DB2/UDB 9.0.0, the same as "DB2/UDB 9".
        add(DBM_DB2, DBM_DB2_UDB, 9, 0, 0);

        add(DBM_DB2_CS, DBM_DB2_CS, 2, 0, 0);
        add(DBM_DB2_UDB, DBM_DB2_UDB, 9, 0, 0);

        // The bare "INFORMIX" key yields 9.2.0, the value also given to "INFORMIX 2000" and
        // "Informix 9.2.x".
        add(DBM_INFORMIX, DBM_INFORMIX, 9, 2, 0);
        add(DBM_INGRES, "INGRES", 8, 0, 0);
        // This second put for "InterBase" replaces the 4.0.0 stored earlier, so the table ends
        // with 6.0.0 for this key.
        add(DBM_INTERBASE, "INTERBASE", 6, 0, 0);

        add(DBM_JDBC, DBM_JDBC, 1, 0, 0);
        add(DBM_ODBC, DBM_ODBC, 3, 0, 0);
        // The bare "ORACLE" key yields 11.0.0, the same as "ORACLE 11.x".
        add(DBM_ORACLE, DBM_ORACLE, 11, 0, 0);
        add(DBM_PROGRESS, DBM_PROGRESS, 8, 0, 0);
        add(DBM_RDB, "RDB", 7, 0, 0);
        add(DBM_REDBRICK, "RED BRICK", 5, 0, 0);

        // The bare "SQL Server" key yields major 10, the number given to "SQL Server 2008".
        add(DBM_SQLSERVER, "MICROSOFT SQL SERVER", 10, 0, 0);
        add(DBM_SQLBASE, "SQLBASE", 6, 0, 0);
        add(DBM_SYBASE_SQL, "SYBASE SQL SERVER", 12, 0, 0);
        add(DBM_SYBASE_SQL_ANYWHERE, "SYBASE SQL ANYWHERE", 5, 0, 0);
        add(DBM_SYBASE_AS_ANYWHERE, "SYBASE SQL ANYWHERE", 9, 0, 0);
        add(DBM_SYBASE_AS, "SYBASE AS ENTERPRISE", 15, 0, 0);
        add(DBM_SYBASE_IQ, "SYBASE IQ", 12, 5, 0);
        // Matches the "Teradata 2.x" entry, 2.6.2, rather than the 12.0.0 of "Teradata 12".
        add(DBM_TERADATA, "TERADATA", 2, 6, 2);
        add(DBM_WATCOM, "WATCOM", 4, 0, 0);



        add(DBM_ACCESS, "ACCESS", 9, 0, 0);
        // This default is keyed by "dBASE for Windows" and yields DBASE 5.0.0.
        add(DBM_DBASE, "DBASE", 5, 0, 0);
        add(DBM_FOXPRO, "FOXPRO", 5, 0, 0);
        add(DBM_PARADOX, "PARADOX", 7, 0, 0);
        add(DBM_ANSI_SQL, "ANSI SQL", 1, 0, 0);
        add(DBM_MAGICII, "MAGIC II", 5, 0, 0);
        add(DBM_OMNIS, "OMNIS 7", 3, 0, 0);
        add(DBM_QE, "Q+E", 3, 0, 0);
        // The bare "R:BASE" key yields 5.5.0, the same as "R:BASE Version 5.5".
        add(DBM_RBASE, "R:BASE", 5, 5, 0);
        add(DBM_UNIFY, "UNIFY", 2, 1, 0);
        add(DBM_UNIVERSE, "UNIVERSE", 7, 0, 0);
        add(DBM_VISUAL_DBASE, "DBASE", 5, 0, 0);
        add(DBM_XDB, "XDB", 3, 0, 0);
        // The bare "MySQL" key yields 5.0.0, matching "MySQL 5.0", and this is the last entry the
        // initializer adds.
        add(DBM_MY_SQL, "MYSQL", 5, 0, 0);
   
    }
}

-- The shipped reference database (databases/mangonet.db): a small city of districts, estates,
-- business areas, subway, schools, buses, branches, agents, loan rates and dictionaries.
-- The API stand-in (stubs/server) serves houses in these estates with these ids.
CREATE TABLE pub_Area(AreaId INTEGER PRIMARY KEY, CityId INT, AreaName TEXT, Map_BD_Lat REAL, Map_BD_Lng REAL, IsDel INT DEFAULT 0, disorder INT);
INSERT INTO pub_Area VALUES
 (1,1,'和平区',41.7890,123.3950,0,6),
 (2,1,'沈河区',41.8010,123.4550,0,5),
 (3,1,'皇姑区',41.8400,123.4250,0,4),
 (4,1,'铁西区',41.7960,123.3450,0,3),
 (5,1,'浑南区',41.7150,123.4500,0,2),
 (6,1,'其他',41.8000,123.4000,0,0);

CREATE TABLE xq_List(XqId INTEGER PRIMARY KEY, XqName TEXT, XqPY TEXT, AreaId INT, Address TEXT, BuildingAge TEXT,
 SellCount INT, RentCount INT, ImageCount INT, ImageUrl TEXT, SellAvgPrice INT, RentAvgPrice INT,
 Map_BD_Lat REAL, Map_BD_Lng REAL, XqIndexShow INT DEFAULT 1);
INSERT INTO xq_List VALUES
 (101,'太原街花园','taiyuanjiehuayuan',1,'和平区太原北街12号','2005',3,2,2,'imageupload/xq/101_big.jpg',9800,2200,41.7955,123.4040,1),
 (102,'南湖公寓','nanhugongyu',1,'和平区文艺路8号','2010',2,1,1,'imageupload/xq/102_big.jpg',11200,2600,41.7790,123.4080,1),
 (103,'中街名苑','zhongjiemingyuan',2,'沈河区中街路66号','2008',2,2,2,'imageupload/xq/103_big.jpg',10500,2400,41.8030,123.4620,1),
 (104,'五里河小区','wulihexiaoqu',2,'沈河区青年大街201号','2012',1,1,0,'images/none.gif',13000,3000,41.7700,123.4400,1),
 (105,'北陵家园','beilingjiayuan',3,'皇姑区泰山路18号','2003',2,1,1,'imageupload/xq/105_big.jpg',8600,1900,41.8450,123.4230,1),
 (106,'铁西新城','tiexixincheng',4,'铁西区兴华街90号','2015',1,2,2,'imageupload/xq/106_big.jpg',8200,1800,41.7980,123.3500,1),
 (107,'浑南锦园','hunnanjinyuan',5,'浑南区浑南东路5号','2018',1,1,0,'images/none.gif',9000,2000,41.7200,123.4560,1),
 (108,'旧城小院','',6,'城郊老路1号','1990',0,0,0,'images/none.gif',0,0,41.8600,123.5000,0),
 -- new developments (NewBuildings shows these ids)
 (7282,'郡原小石城','junyuanxiaoshicheng',5,'浑南区沈营路与全运北路交汇处','2014',0,0,3,'imageupload/xq/7282_big.jpg',5100,0,41.7100,123.4700,1),
 (7063,'天津南街新苑','tianjinnanjiexinyuan',1,'和平区天津南街76号','2014',0,0,2,'imageupload/xq/7063_big.jpg',12500,0,41.7990,123.4200,1),
 (6449,'浑河六街新城','hunheliujiexincheng',4,'铁西区沈辽路与浑河六街交汇处','2013',0,0,2,'imageupload/xq/6449_big.jpg',7600,0,41.7800,123.3300,1),
 (6303,'鸭绿江东街新居','yalujiangdongjiexinju',3,'皇姑区鸭绿江东街13号','2013',0,0,2,'imageupload/xq/6303_big.jpg',8800,0,41.8500,123.4300,1);

CREATE TABLE xq_dic_shangquan(SqId INTEGER PRIMARY KEY, SqName TEXT, CityId INT, AreaId INT, Disorder INT, Map_BD_Lat REAL, Map_BD_Lng REAL, IsDel INT DEFAULT 0);
INSERT INTO xq_dic_shangquan VALUES
 (11,'太原街',1,1,1,41.7960,123.4030,0),(12,'南湖',1,1,2,41.7780,123.4090,0),
 (21,'中街',1,2,1,41.8030,123.4610,0),(22,'五里河',1,2,2,41.7710,123.4400,0),
 (31,'北陵',1,3,1,41.8440,123.4240,0),(41,'兴华街',1,4,1,41.7970,123.3510,0),(51,'浑南新区',1,5,1,41.7190,123.4550,0);
CREATE TABLE sqlink(SqId INT, XqId INT);
INSERT INTO sqlink VALUES (11,101),(12,102),(21,103),(22,104),(31,105),(41,106),(51,107);

CREATE TABLE xq_dic_school(SchoolId INTEGER PRIMARY KEY, SchoolName TEXT, CityId INT, AreaId INT, TypeId INT, Disorder INT, Map_BD_Lat REAL, Map_BD_Lng REAL, IsDel INT DEFAULT 0);
INSERT INTO xq_dic_school VALUES
 (201,'和平一校',1,1,1,1,41.7930,123.4010,0),(202,'南湖中学',1,1,2,2,41.7800,123.4100,0),
 (203,'沈河实验小学',1,2,1,3,41.8020,123.4600,0),(204,'北陵中学',1,3,2,4,41.8460,123.4210,0);
CREATE TABLE schoollink(SchoolId INT, XqId INT);
INSERT INTO schoollink VALUES (201,101),(202,102),(203,103),(204,105);

CREATE TABLE xq_dic_subway(SubwayId INTEGER PRIMARY KEY, SubwayName TEXT, ParentId INT, TypeId INT, CityId INT, Disorder INT, Map_BD_Lat REAL, Map_BD_Lng REAL, IsDel INT DEFAULT 0);
INSERT INTO xq_dic_subway VALUES
 (301,'太原街站',1,1,1,1,41.7960,123.4050,0),(302,'中街站',1,1,1,2,41.8040,123.4600,0),(303,'铁西广场站',1,1,1,3,41.7970,123.3520,0),
 (311,'北陵公园站',2,1,1,4,41.8430,123.4250,0),(312,'青年大街站',2,1,1,5,41.7720,123.4390,0),(313,'浑南站',2,1,1,6,41.7210,123.4540,0);
CREATE TABLE subwaylink(SubwayId INT, XqId INT);
INSERT INTO subwaylink VALUES (301,101),(302,103),(303,106),(311,105),(312,104),(313,107);

CREATE TABLE xq_dic_bus(BusId INTEGER PRIMARY KEY, BusName TEXT);
INSERT INTO xq_dic_bus VALUES (401,'113路'),(402,'222路'),(403,'237路');
CREATE TABLE buslink(BusId INT, XqId INT);
INSERT INTO buslink VALUES (401,101),(402,101),(401,102),(403,103),(402,105),(403,106);

CREATE TABLE Org(OrgID INTEGER PRIMARY KEY, OrgName TEXT, OrgADD TEXT, OrgPhone TEXT, AreaID INT, map_bd_lat REAL, map_bd_lng REAL,
 MmNum TEXT, ZlNum TEXT, ManagerUserID INT, OrgIndexShow INT, OrgMenDian INT, OrgLevelKey INT, OrgParentID INT, XqInfoNearby TEXT);
INSERT INTO Org VALUES
 (501,'太原街店','和平区太原北街10号','024-23450001/024-23450002',1,41.7950,123.4045,'12','8',601,1,1,800,0,'[{"id":101},{"id":102}]'),
 (502,'中街店','沈河区中街路60号','024-24560001',2,41.8035,123.4615,'9','6',603,1,1,800,0,'[{"id":103},{"id":104}]'),
 (503,'北陵店','皇姑区泰山路20号','',3,41.8445,123.4235,'7','5',605,1,1,800,0,'[{"id":105}]');

CREATE TABLE user_List(UserId INTEGER PRIMARY KEY, UserName2 TEXT, orgid INT, mobile TEXT, qq TEXT, HeadImg TEXT, UserGrade INT, UserIndexShow INT DEFAULT 1, IsJYH INT DEFAULT 0);
INSERT INTO user_List VALUES
 (601,'王建国',501,'13800000601','100601','imageupload/head/601.jpg',5,1,1),
 (602,'李丽',501,'13800000602','100602','imageupload/head/602.jpg',3,1,0),
 (603,'张伟',502,'13800000603','100603','imageupload/head/603.jpg',4,1,1),
 (604,'刘洋',502,'13800000604','100604','imageupload/head/604.jpg',2,1,0),
 (605,'陈静',503,'13800000605','100605','imageupload/head/605.jpg',4,1,0),
 (606,'赵磊',503,'','100606','imageupload/head/606.jpg',1,1,0);

CREATE TABLE LIlv(InterestID INTEGER PRIMARY KEY, InterestName TEXT, InterestParent INT, InterestType INT, CityID INT,
 InterestValue TEXT NOT NULL DEFAULT '', InterestNianStart INT, InterestNianEnd INT);
INSERT INTO LIlv VALUES
 (1,'2015年基准利率',0,0,1,'',0,0),
 (2,'商业1年',1,2,1,'0.0435',1,1),(3,'商业2-3年',1,2,1,'0.0475',2,3),(4,'商业4-5年',1,2,1,'0.0475',4,5),(5,'商业5年以上',1,2,1,'0.049',6,0),
 (6,'公积金1-5年',1,1,1,'0.0275',1,5),(7,'公积金5年以上',1,1,1,'0.0325',6,0),
 (10,'2012年基准利率',0,0,1,'',0,0),
 (11,'商业1年',10,2,1,'0.06',1,1),(12,'商业2-3年',10,2,1,'0.0615',2,3),(13,'商业4-5年',10,2,1,'0.064',4,5),(14,'商业5年以上',10,2,1,'0.0655',6,0),
 (15,'公积金1-5年',10,1,1,'0.04',1,5),(16,'公积金5年以上',10,1,1,'0.045',6,0);

CREATE TABLE pub_versions(VerID INTEGER PRIMARY KEY, VerTypeID INT, CityID INT, versforshow TEXT, versmemo TEXT, IsMustUpdate TEXT, lasttime TEXT);
INSERT INTO pub_versions VALUES (1,2,1,'2.1.0','当前版本','N','2014-01-01 00:00:00');

CREATE TABLE web_AD(ADId INTEGER PRIMARY KEY, ADName TEXT, ADMemo TEXT, ADType INT, ADDataSouce INT, ADUrl TEXT, ImageUrl TEXT, isdel INT DEFAULT 0);
INSERT INTO web_AD VALUES (1,'新房推荐','本周新房',1,4,'http://localhost:51707/ad/1','imageupload/ad/1.jpg',0);

CREATE TABLE pub_dict(DicID INTEGER PRIMARY KEY, DicClassID INT, DicName TEXT, DicMemo TEXT, disorder INT, cityid INT, DictUseId INT);
INSERT INTO pub_dict VALUES
 (31,3,'南北','',1,1,1),(32,3,'东西','',2,1,2),(33,3,'南','',3,1,3),(34,3,'北','',4,1,4),(35,3,'不详','',9,1,9),
 (251,25,'住宅','',1,1,1),(252,25,'公寓','',2,1,2),(253,25,'别墅','',3,1,3),(254,25,'商铺','',4,1,4),(255,25,'未选','',9,1,0);

CREATE TABLE pub_PageSize(MPID INTEGER PRIMARY KEY, Farmkey TEXT, PageName TEXT, pagesize INT, orderby TEXT, isdel INT DEFAULT 0);
INSERT INTO pub_PageSize VALUES
 (1,'android','houselist',10,'PriceSum$bc$1',0),
 (2,'android','jingping',10,'PriceSum$bc$1',0),
 (3,'android','xqlist',10,'SellCount$bc$1',0),
 (4,'android','jjrlist',10,'UserGrade$bc$1',0);

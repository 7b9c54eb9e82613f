-- Source of assets/Sms_DB, the database MessageDBHelper copies on first run.
-- Msg_Category: 0 everyday, 1 good morning, 2 good afternoon, 3 good night, 9 festive, 10 new year.
CREATE TABLE Message (Msg_Id INTEGER PRIMARY KEY, Msg_Category INTEGER, Date TEXT, Template_msg TEXT, Frequency INTEGER, Msg_Translated TEXT);
INSERT INTO Message VALUES
 (1, 0, '', 'How are you?', 0, 'ਤੁਸੀਂ ਕਿਵੇਂ ਹੋ?'),
 (2, 0, '', 'I am on my way.', 0, 'ਮੈਂ ਰਸਤੇ ਵਿੱਚ ਹਾਂ।'),
 (3, 0, '', 'Call me when you are free.', 0, 'ਵਿਹਲੇ ਹੋ ਕੇ ਮੈਨੂੰ ਫ਼ੋਨ ਕਰਨਾ।'),
 (4, 0, '', 'Thank you very much.', 0, 'ਬਹੁਤ ਬਹੁਤ ਧੰਨਵਾਦ।'),
 (11, 1, '', 'Good morning!', 0, 'ਸ਼ੁਭ ਸਵੇਰ!'),
 (12, 1, '', 'Good morning, have a nice day.', 0, 'ਸ਼ੁਭ ਸਵੇਰ, ਤੁਹਾਡਾ ਦਿਨ ਵਧੀਆ ਰਹੇ।'),
 (21, 2, '', 'Good afternoon!', 0, 'ਸ਼ੁਭ ਦੁਪਹਿਰ!'),
 (22, 2, '', 'Good afternoon, have you had lunch?', 0, 'ਸ਼ੁਭ ਦੁਪਹਿਰ, ਰੋਟੀ ਖਾ ਲਈ?'),
 (31, 3, '', 'Good night!', 0, 'ਸ਼ੁਭ ਰਾਤ!'),
 (32, 3, '', 'Good night, sweet dreams.', 0, 'ਸ਼ੁਭ ਰਾਤ, ਮਿੱਠੇ ਸੁਪਨੇ।'),
 (91, 9, '13/01/2016', 'Happy Lohri!', 0, 'ਲੋਹੜੀ ਦੀਆਂ ਵਧਾਈਆਂ!'),
 (92, 9, '13/04/2016', 'Happy Vaisakhi!', 0, 'ਵਿਸਾਖੀ ਦੀਆਂ ਵਧਾਈਆਂ!'),
 (93, 9, '30/10/2016', 'Happy Diwali!', 0, 'ਦੀਵਾਲੀ ਦੀਆਂ ਵਧਾਈਆਂ!'),
 (101, 10, '31/12/2015', 'Best wishes for the new year.', 0, 'ਨਵੇਂ ਸਾਲ ਦੀਆਂ ਸ਼ੁਭਕਾਮਨਾਵਾਂ।'),
 (102, 10, '01/01/2016', 'Happy New Year!', 0, 'ਨਵਾਂ ਸਾਲ ਮੁਬਾਰਕ!');
